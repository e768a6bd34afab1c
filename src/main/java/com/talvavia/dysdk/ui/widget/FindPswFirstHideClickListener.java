package com.talvavia.dysdk.ui.widget;

import android.view.View;

/**
 * Hides the username error row by hiding its parent, not just the error view.
 */
class FindPswFirstHideClickListener implements View.OnClickListener {
    final FindPswLayout layout;

    FindPswFirstHideClickListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((View)layout.layoutError1.getParent()).setVisibility(View.GONE);
    }
}
