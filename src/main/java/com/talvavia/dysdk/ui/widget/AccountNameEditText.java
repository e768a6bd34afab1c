/*
 * Text field for an account name that centers its text vertically, becomes focusable and asks for
 * focus as soon as it is built, and attaches an AccountNameTextWatcher created with itself.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

public class AccountNameEditText extends EditText {

    public AccountNameEditText(Context context) {
        this(context, null);
    }

    public AccountNameEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountNameEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Called from the constructor, so focus is requested before the field is shown.
        requestFocus();
        addTextChangedListener(new AccountNameTextWatcher(this));
    }
}
