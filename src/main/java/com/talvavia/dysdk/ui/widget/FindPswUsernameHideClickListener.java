/*
 * Hides the parent view of the layout's usernameErrorLayout on each click, so the whole username
 * error area disappears.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class FindPswUsernameHideClickListener implements View.OnClickListener {
    final FindPswLayout layout;

    FindPswUsernameHideClickListener(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((View)layout.usernameErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
