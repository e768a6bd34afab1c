package com.talvavia.dysdk.ui.widget;

import android.view.View;

/**
 * Hides the verify-code error row by hiding its parent.
 */
class FindPswFifthHideClickListener implements View.OnClickListener {
    final FindPswLayout layout;

    FindPswFifthHideClickListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((View)layout.layoutError3.getParent()).setVisibility(View.GONE);
    }
}
