package com.talvavia.dysdk.ui.widget;

import android.view.View;

/**
 * Hides the email error row by hiding its parent.
 */
class FindPswFourthHideClickListener implements View.OnClickListener {
    final FindPswLayout layout;

    FindPswFourthHideClickListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((View)layout.layoutError2.getParent()).setVisibility(View.GONE);
    }
}
