/*
 * Hides the parent view of the layout's verifyCodeErrorLayout on each click, so the whole
 * verify-code error area disappears.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class FindPswVerifyCodeHideClickListener implements View.OnClickListener {
    final FindPswLayout layout;

    FindPswVerifyCodeHideClickListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((View)layout.verifyCodeErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
