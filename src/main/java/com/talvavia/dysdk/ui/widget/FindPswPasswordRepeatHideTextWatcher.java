/*
 * Clears the find-password repeated-password error whenever that text changes, by hiding the
 * parent view of its error layout.
 */
package com.talvavia.dysdk.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in the repeated password hides its error row by hiding its parent.
 */
class FindPswPasswordRepeatHideTextWatcher implements TextWatcher {
    final FindPswLayout layout;

    FindPswPasswordRepeatHideTextWatcher(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Fires on every edit, including deletions and setText, and only ever hides the row; the cast
     * assumes the parent is a View.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((View) layout.passwordRepeatErrorLayout.getParent()).setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
