package com.talvavia.dysdk.ui.widget;

import android.view.View;

/**
 * Hides the password error row by hiding its parent.
 */
class FindPswSecondHideClickListener implements View.OnClickListener {
    final FindPswLayout layout;

    FindPswSecondHideClickListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((View)layout.layoutError4.getParent()).setVisibility(View.GONE);
    }
}
