package com.talvavia.dysdk.ui.widget;

import android.view.View;

/**
 * Hides the verify-code error row when the field gains focus.
 */
class FindPswFifthHideFocusListener implements View.OnFocusChangeListener {
    final FindPswLayout layout;

    FindPswFifthHideFocusListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if(focus){
            ((View)layout.layoutError3.getParent()).setVisibility(View.GONE);
        }
    }
}
