/*
 * Hides the parent view of the layout's emailErrorLayout when the watched view gains focus; losing
 * focus leaves it as it is.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class FindPswEmailHideFocusListener implements View.OnFocusChangeListener {
    final FindPswLayout layout;

    FindPswEmailHideFocusListener(FindPswLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onFocusChange(View view, boolean focus) {
        if(focus){
            ((View)layout.emailErrorLayout.getParent()).setVisibility(View.GONE);
        }
    }
}
