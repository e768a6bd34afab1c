package com.talvavia.dysdk.ui.widget;

import android.view.View;

/**
 * Hides the username error row when the field gains focus; losing focus leaves it as it is.
 */
class FindPswFirstHideFocusListener implements View.OnFocusChangeListener {
    final FindPswLayout layout;

    FindPswFirstHideFocusListener(FindPswLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onFocusChange(View view, boolean focus) {
        if(focus){
            ((View)layout.layoutError1.getParent()).setVisibility(View.GONE);
        }
    }
}
