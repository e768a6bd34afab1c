/*
 * Hides the parent view of the layout's passwordErrorLayout when the watched view gains focus;
 * losing focus leaves it as it is.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class FindPswPasswordHideFocusListener implements View.OnFocusChangeListener {
    final FindPswLayout layout;

    FindPswPasswordHideFocusListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if(focus){
            ((View)layout.passwordErrorLayout.getParent()).setVisibility(View.GONE);
        }
    }
}
