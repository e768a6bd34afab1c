/*
 * Hides the parent view of the layout's passwordRepeatErrorLayout when the watched view gains
 * focus; losing focus leaves the error area as it is.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class FindPswPasswordRepeatHideFocusListener implements View.OnFocusChangeListener {
    final FindPswLayout layout;

    FindPswPasswordRepeatHideFocusListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if(focus){
            ((View)layout.passwordRepeatErrorLayout.getParent()).setVisibility(View.GONE);
        }
    }
}
