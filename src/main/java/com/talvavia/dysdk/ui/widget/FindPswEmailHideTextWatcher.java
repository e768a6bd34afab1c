/*
 * Clears the find-password email error whenever the email text changes, by hiding the error
 * layout's parent view.
 */
package com.talvavia.dysdk.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in the email hides its error row by hiding its parent.
 */
class FindPswEmailHideTextWatcher implements TextWatcher {
    final FindPswLayout layout;

    FindPswEmailHideTextWatcher(FindPswLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on every change, including deletions and programmatic setText, and never shows the row
     * again; the cast assumes the parent is a View.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((View) layout.emailErrorLayout.getParent()).setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
