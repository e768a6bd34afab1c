/*
 * Hides the parent view of the layout's passwordRepeatErrorLayout on each click, so the whole
 * repeated-password error area disappears.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class FindPswPasswordRepeatHideClickListener implements View.OnClickListener {
    final FindPswLayout layout;

    FindPswPasswordRepeatHideClickListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((View)layout.passwordRepeatErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
