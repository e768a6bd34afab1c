/*
 * Hides the parent view of the layout's verifyCodeErrorLayout when the watched view gains focus;
 * losing focus leaves it as it is.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class FindPswVerifyCodeHideFocusListener implements View.OnFocusChangeListener {
    final FindPswLayout layout;

    FindPswVerifyCodeHideFocusListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if(focus){
            ((View)layout.verifyCodeErrorLayout.getParent()).setVisibility(View.GONE);
        }
    }
}
