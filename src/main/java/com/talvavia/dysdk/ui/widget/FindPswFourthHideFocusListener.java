package com.talvavia.dysdk.ui.widget;

import android.view.View;

/**
 * Hides the email error row when the field gains focus.
 */
class FindPswFourthHideFocusListener implements View.OnFocusChangeListener {
    final FindPswLayout layout;

    FindPswFourthHideFocusListener(FindPswLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onFocusChange(View view, boolean focus) {
        if(focus){
            ((View)layout.layoutError2.getParent()).setVisibility(View.GONE);
        }
    }
}
