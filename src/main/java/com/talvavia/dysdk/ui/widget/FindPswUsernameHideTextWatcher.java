/*
 * Clears the find-password username error whenever the username text changes, by hiding the parent
 * view of its error layout.
 */
package com.talvavia.dysdk.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in the username hides its error row by hiding its parent.
 */
class FindPswUsernameHideTextWatcher implements TextWatcher {
    final FindPswLayout layout;

    FindPswUsernameHideTextWatcher(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Fires on every edit, including deletions, and only ever hides the row; the cast assumes the
     * parent is a View.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((View) layout.usernameErrorLayout.getParent()).setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
