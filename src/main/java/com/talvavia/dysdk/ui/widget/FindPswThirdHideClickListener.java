package com.talvavia.dysdk.ui.widget;

import android.view.View;

/**
 * Hides the confirm-password error row by hiding its parent.
 */
class FindPswThirdHideClickListener implements View.OnClickListener {
    final FindPswLayout layout;

    FindPswThirdHideClickListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((View)layout.layoutError5.getParent()).setVisibility(View.GONE);
    }
}
