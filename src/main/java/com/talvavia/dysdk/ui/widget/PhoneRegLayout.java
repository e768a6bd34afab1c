/*
 * Builds the account registration form: username, password and repeat fields, each with an error
 * row, plus an agreement checkbox, a password visibility toggle and two agreement dialogs. Text
 * watchers strip every character outside a-z, A-Z and 0-9 as it is typed. Click, focus and watcher
 * listeners hide a field's error. The register button first requires the agreement box, then
 * validates all three fields together. Only if none fails does it hand the trimmed username and
 * password to the LoginPresenter. The presenter answers through the RegisterView callbacks, which
 * build an AccountEntity and pass it to the PhoneRegCallBack given to setCallBack.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavia.dysdk.business.response.CredentialResult;
import com.talvavia.dysdk.business.response.UidResult;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.presenter.LoginPresenter;
import com.talvavia.dysdk.presenter.LoginContract;
import com.talvavia.dysdk.ui.dialog.AgreementDialog;
import com.talvavia.dysdk.ui.view.RegisterView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * onInit reads the injected view fields directly, so injection must be done before it runs.
 */
@TypeKey(value = "shunbdysdk_layout_user_reg")
public class PhoneRegLayout extends BaseRelativeLayout implements View.OnClickListener, RegisterView {
    @ViewInject(value = "shunbdy_sdk_user_reg_phone_edit_username", type = ResInjectType.VIEW)
    private EditText usernameEdit;
    @ViewInject(value = "shunbdy_sdk_user_reg_phone_edit_password", type = ResInjectType.VIEW)
    private EditText passwordEdit;
    @ViewInject(value = "shunbdy_sdk_user_reg_phone_edit_password_re", type = ResInjectType.VIEW)
    private EditText passwordRepeatEdit;
    @ViewInject(value = "shunbdy_sdk_user_reg_cbox_agree", type = ResInjectType.VIEW)
    private CheckBox agreeCheckBox;
    @ViewInject(value = "shunbdy_sdk_user_reg_phone_view_eye", type = ResInjectType.VIEW)
    private ImageView eyeIcon;
    /**
     * Each error layout sits inside a parent row and holds its message TextView as child 1.
     * Showing an error needs both the parent and this layout visible.
     */
    @ViewInject(value = "shunbdy_sdk_user_reg_phone_error_input_username", type = ResInjectType.VIEW)
    LinearLayout usernameErrorLayout;

    @ViewInject(value = "shunbdy_sdk_user_reg_phone_error_input_password", type = ResInjectType.VIEW)
    LinearLayout passwordErrorLayout;

    @ViewInject(value = "shunbdy_sdk_user_reg_phone_error_input_password_re", type = ResInjectType.VIEW)
    LinearLayout passwordRepeatErrorLayout;

    /**
     * Message views taken from child 1 of each error layout in onInit.
     */
    private TextView usernameErrorText;
    private TextView passwordErrorText;
    private TextView passwordRepeatErrorText;


    /**
     * Created at the end of onInit; submitRegister needs it, so registration can only start after
     * onInit.
     */
    private LoginContract presenter;
    /**
     * Receives back clicks and built accounts. The back branch of onClick and
     * onQuickRegisterResult both check it for null.
     */
    private PhoneRegCallBack callback;

    /**
     * Both dialogs are built once in onInit with the device language code appended to their page
     * address; canClose and the show and dismiss helpers work on these two instances.
     */
    AgreementDialog termsDialog;
    AgreementDialog privacyDialog;

    public PhoneRegLayout(Context context) {
        super(context);
    }

    public PhoneRegLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneRegLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides all three error rows so messages from an earlier attempt do not remain, then sends the
     * trimmed username and password with an empty third argument. The outcome arrives later in
     * onRegisterResult or onQuickRegisterResult.
     */
    private void submitRegister() {
        //手机注册
        ((View) usernameErrorLayout.getParent()).setVisibility(GONE);
        ((View) passwordErrorLayout.getParent()).setVisibility(GONE);
        ((View) passwordRepeatErrorLayout.getParent()).setVisibility(GONE);
        presenter.register(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), "");
    }

    /**
     * setText puts the cursor at the start, so after the refused characters are dropped it is put
     * back after the kept characters that stood before it.
     */
    private void setTextKeepingCursor(EditText edit, Editable typed, String cleaned) {
        // Example: typed "ab#c" with the cursor at 4 and cleaned "abc" gives 4 - (4 - 3) = 3, the
        // end of "abc". For "a|b#" the same rule gives 1 - 1 = 0, and the clamp below keeps any
        // such result within 0..cleaned.length().
        int cursor = edit.getSelectionEnd() - (typed.length() - cleaned.length());
        // setText runs the field's TextWatcher again, but the cleaned text has no match, so that
        // second pass changes nothing and the recursion stops.
        edit.setText(cleaned);
        edit.setSelection(Math.max(0, Math.min(cursor, cleaned.length())));
    }

    /**
     * Runs the base method first and then changes only the height of the first child, using its
     * current layout width.
     */
    @Override
    protected void applyMinWidth() {
        super.applyMinWidth();
        Configuration mConfiguration = this.context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // for these orientation values the height follows the width
        if (ori != Configuration.ORIENTATION_PORTRAIT && ori != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                && ori != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT && ori != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            // Outside the listed orientation values the first child sizes its height to its
            // content.
            getChildAt(0).getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        } else {
            // For the listed values the height is 90% of the first child's layout width, for
            // example 600 px gives 540 px.
            getChildAt(0).getLayoutParams().height = (int) (getChildAt(0).getLayoutParams().width * 0.9f);
        }
        // Needed so the changed LayoutParams height takes effect.
        getChildAt(0).requestLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onInit(Context context) {
        // The language is read once here, so a later locale change reaches the dialogs only if
        // onInit runs again.
        String lang = Locale.getDefault().getLanguage();
        termsDialog = new AgreementDialog(context,this,"https://service.gamesdk.example/webview/legalv2/terms?lang=" + lang);
        privacyDialog = new AgreementDialog(context,this,"https://service.gamesdk.example/webview/legalv2/privacy?lang=" + lang);

        // Back, eye and register share this view's onClick, which tells them apart by resource id.
        findViewByName("shunbdy_sdk_user_reg_phone_iview_back").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_reg_phone_view_eye").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_reg_phone_btn_reg").setOnClickListener(this);
        // The term and privacy links only show the dialogs built above.
        findViewByName("shunbdy_sdk_user_reg_tview_term").setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                termsDialog.show();
            }
        });
        findViewByName("shunbdy_sdk_user_reg_tview_secret_policy").setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                privacyDialog.show();
            }
        });


        ((View) usernameErrorLayout.getParent()).setVisibility(View.GONE);
        // Each error row starts hidden through its parent while the inner layout is made visible.
        // The listeners below hide only the inner layout, so onClick sets both visible again when
        // a check fails.
        usernameErrorLayout.setVisibility(View.VISIBLE);
        ((View) passwordErrorLayout.getParent()).setVisibility(View.GONE);
        passwordErrorLayout.setVisibility(View.VISIBLE);
        ((View) passwordRepeatErrorLayout.getParent()).setVisibility(View.GONE);
        passwordRepeatErrorLayout.setVisibility(View.VISIBLE);
        // These casts depend on the message TextView being child 1 of each error layout.
        usernameErrorText = (TextView) usernameErrorLayout.getChildAt(1);
        passwordErrorText = (TextView) passwordErrorLayout.getChildAt(1);
        passwordRepeatErrorText = (TextView) passwordRepeatErrorLayout.getChildAt(1);

        // Tapping the username field hides its inner error layout.
        usernameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usernameErrorLayout.setVisibility(View.GONE);
            }
        });
        usernameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus hides the error; losing focus leaves it as it is.
                if (usernameEdit.hasFocus()) {
                    usernameErrorLayout.setVisibility(View.GONE);
                }
            }
        });
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character outside ASCII letters and digits, including spaces and non-Latin
                // letters, makes the whole text be rewritten without those characters. For
                // example, "ab c!" becomes "abc".
                Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                Matcher m = p.matcher(editable);
                if (m.find()) {
                    setTextKeepingCursor(usernameEdit, editable, m.replaceAll("").trim());
                }
            }
        });

        passwordEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordErrorLayout.setVisibility(View.GONE);
            }
        });

        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (passwordEdit.hasFocus()) {
                    passwordErrorLayout.setVisibility(View.GONE);
                }
            }
        });


        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Unlike the username field, the password field also hides its error as soon as
                // its text starts to change.
                passwordErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                Matcher m = p.matcher(editable);
                if (m.find()) {
                    // Unlike the username, the result is not trimmed, but every space has already
                    // been removed by the pattern, so the outcome is the same. The cursor is put
                    // back as for the username.
                    setTextKeepingCursor(passwordEdit, editable, m.replaceAll(""));
                }
            }
        });
        passwordRepeatEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordRepeatErrorLayout.setVisibility(View.GONE);
            }
        });


        passwordRepeatEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (passwordRepeatEdit.hasFocus()) {
                    passwordRepeatErrorLayout.setVisibility(View.GONE);
                }
            }
        });


        passwordRepeatEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit here hides only the repeat field's error, not the password error.
                passwordRepeatErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same filter as the password field, so both entries are cleaned alike before
                // onClick compares them.
                Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                Matcher m = p.matcher(editable);
                if (m.find()) {
                    setTextKeepingCursor(passwordRepeatEdit, editable, m.replaceAll(""));
                }
            }
        });

        // Both password fields start masked; the eye toggle in onClick switches them together.
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordRepeatEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The two null arguments are passed on unchanged; results come back to this view through
        // the RegisterView callbacks.
        this.presenter = new LoginPresenter(context, null, null, this);
    }


    /**
     * Builds the account from the credentials in the result rather than from the form, with
     * password remembering and auto login on. An exception while reading the result is printed and
     * shown as a toast instead of being thrown back to the caller.
     */
    @Override
    public void onQuickRegisterResult(CredentialResult result) {
        try {
            AccountEntity accountEntity =
                    new AccountEntity()
                            .setUid(result.getUserId())
                            .setUsername(result.getUsername())
                            .setPassword(result.getPassword())
                            .setRememberPassword(true)
                            .setAutoLogin(true)
                            .setPlatform(Platform.TALVAVIA)
                            .setLastLoginTime(System.currentTimeMillis());
            if (callback != null) {
                callback.onLoginSuccess(accountEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getStringByName("shunbdy_sdk_msg_json_exception"));
        }
    }

    /**
     * Takes only the uid from the result. Username and password are read again from the fields and
     * trimmed as submitRegister sent them, so edits made while the request is pending change what
     * is stored.
     */
    @Override
    public void onRegisterResult(UidResult result) {
        AccountEntity accountEntity =
                new AccountEntity()
                        .setUid(result.getUid())
                        .setUsername(usernameEdit.getText().toString().trim())
                        .setPassword(passwordEdit.getText().toString().trim())
                        .setRememberPassword(true)
                        .setAutoLogin(true)
                        .setPlatform(Platform.TALVAVIA)
                        .setLastLoginTime(System.currentTimeMillis());
        // Unlike onQuickRegisterResult, callback is not checked for null here, so setCallBack must be
        // called before a result can arrive.
        callback.onLoginSuccess(accountEntity);
    }


    /**
     * Returns false while either agreement dialog is showing, so the caller can deal with the
     * dialog before closing this layout. The null checks let it be called before onInit.
     */
    public boolean canClose() {
        if (termsDialog != null && termsDialog.isShowing()) {
            return false;
        }
        if (privacyDialog != null && privacyDialog.isShowing()) {
            return false;
        }
        return true;
    }

    /**
     * Unlike canClose, this helper and the two below assume onInit has created both dialogs.
     */
    public boolean isTermsShowing() {
        return termsDialog.isShowing();
    }

    public boolean isPrivacyShowing() {
        return privacyDialog.isShowing();
    }

    /**
     * Calls dismiss on both dialogs without checking which one is showing.
     */
    public void dismissDialogs() {
        termsDialog.dismiss();
        privacyDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Branches on resource ids that are looked up by name at click time.
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_user_reg_phone_iview_back")) {
            if (callback != null) {
                callback.onBackClicked(v);
            }
        } else if (id == getResId("shunbdy_sdk_user_reg_phone_view_eye")) {
            // The view's tag holds the toggle state. A tag whose text is "1" means the passwords
            // are shown, so this branch masks them and stores 0; any other tag shows them and
            // stores 1.
            if ("1".equals(v.getTag().toString())) {
                v.setTag(0);
                eyeIcon.setImageResource(getResId("shunbdy_sdk_login_eye_close"));
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordRepeatEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                v.setTag(1);
                eyeIcon.setImageResource(getResId("shunbdy_sdk_login_eye_open"));
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordRepeatEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor at the end of the password field after the switch; the repeat
            // field's cursor is not touched.
            passwordEdit.setSelection(passwordEdit.getText() != null ? passwordEdit.getText().length() : 0);
        } else if (id == getResId("shunbdy_sdk_user_reg_phone_btn_reg")) {
            // The agreement box is checked first; while it is off, no field is validated and no
            // error row changes.
            if (!agreeCheckBox.isChecked()) {
                showErrorToast("shunbdy_sdk_tips_secret_policy_or_term_not_choice");
            } else {
                // All three checks run even after one fails, so every invalid field shows its
                // error at once. These strings record which checks failed.
                String usernameErrorMsg = "";
                String passwordErrorMsg = "";
                String passwordRepeatErrorMsg = "";
                if (usernameEdit.getText().toString().trim().length() == 0) {
                    usernameErrorMsg = getStringByName("shunbdy_sdk_msg_login_username_null");
                    ((View) usernameErrorLayout.getParent()).setVisibility(View.VISIBLE);
                    usernameErrorLayout.setVisibility(View.VISIBLE);
                    usernameErrorText.setText(usernameErrorMsg);
                }
                // The length is checked on the raw text. The filter has already removed spaces, so
                // trimming would change nothing.
                String password = passwordEdit.getText().toString();
                if (password.length() == 0) {
                    passwordErrorMsg = getStringByName("shunbdy_sdk_msg_empty_password");
                    ((View) passwordErrorLayout.getParent()).setVisibility(View.VISIBLE);
                    passwordErrorLayout.setVisibility(View.VISIBLE);
                    passwordErrorText.setText(passwordErrorMsg);
                } else if (password.length() < 6) {
                    passwordErrorMsg = getStringByName("shunbdy_sdk_hint_reg_phone_password");
                    ((View) passwordErrorLayout.getParent()).setVisibility(View.VISIBLE);
                    passwordErrorLayout.setVisibility(View.VISIBLE);
                    passwordErrorText.setText(passwordErrorMsg);
                }
                // This comparison runs even when the password failed. For example, two empty
                // fields pass it, but the empty password error above still stops submission.
                if (!password.equals(passwordRepeatEdit.getText().toString().trim())) {
                    passwordRepeatErrorMsg = getStringByName("shunbdy_sdk_msg_reg_phone_password_not_the_same");
                    ((View) passwordRepeatErrorLayout.getParent()).setVisibility(View.VISIBLE);
                    passwordRepeatErrorLayout.setVisibility(View.VISIBLE);
                    passwordRepeatErrorText.setText(passwordRepeatErrorMsg);
                }

                // Any recorded message stops the request; otherwise submitRegister hides the error
                // rows again and sends it.
                if (usernameErrorMsg.length() > 0 || passwordErrorMsg.length() > 0 || passwordRepeatErrorMsg.length() > 0) {
                    return;
                }

                submitRegister();
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Stores the receiver used by the back button and by both register results.
     */
    public void setCallBack(PhoneRegCallBack callback) {
        this.callback = callback;
    }

    public void setPortrait(Boolean flag) {

    }

    /**
     * The back view passes itself to onBackClicked. onLoginSuccess receives the account built by
     * either register result.
     */
    public interface PhoneRegCallBack extends ActivityProvider {
        void onBackClicked(View v);

        void onLoginSuccess(AccountEntity account);

    }
}
