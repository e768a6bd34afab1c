/*
 * Hides the parent view of the layout's usernameErrorLayout when the watched view gains focus;
 * losing focus leaves it as it is.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class FindPswUsernameHideFocusListener implements View.OnFocusChangeListener {
    final FindPswLayout layout;

    FindPswUsernameHideFocusListener(FindPswLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onFocusChange(View view, boolean focus) {
        if(focus){
            ((View)layout.usernameErrorLayout.getParent()).setVisibility(View.GONE);
        }
    }
}
