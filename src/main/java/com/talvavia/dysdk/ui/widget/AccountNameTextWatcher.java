package com.talvavia.dysdk.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps only ASCII letters and digits in the account name, as the registration username field
 * does.
 */
class AccountNameTextWatcher implements TextWatcher {
    final AccountNameEditText editText;

    AccountNameTextWatcher(AccountNameEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every character outside ASCII letters and digits goes, accented letters included;
        // replaceAll drops all of them in one pass, so a paste of "a b-1" becomes "ab1".
        Matcher m = Pattern.compile("[^a-zA-Z0-9]").matcher(editable);
        if (m.find()) {
            // setText runs this watcher again; the cleaned text has no match, so it stops there.
            editText.setText(m.replaceAll(""));
        }
    }
}
