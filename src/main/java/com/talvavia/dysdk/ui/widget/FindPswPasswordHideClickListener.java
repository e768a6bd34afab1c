/*
 * Hides the parent view of the layout's passwordErrorLayout on each click, so the whole password
 * error area disappears.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class FindPswPasswordHideClickListener implements View.OnClickListener {
    final FindPswLayout layout;

    FindPswPasswordHideClickListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((View)layout.passwordErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
