/*
 * Hides the parent view of the layout's emailErrorLayout on each click, so the whole email error
 * area disappears.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class FindPswEmailHideClickListener implements View.OnClickListener {
    final FindPswLayout layout;

    FindPswEmailHideClickListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((View)layout.emailErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
