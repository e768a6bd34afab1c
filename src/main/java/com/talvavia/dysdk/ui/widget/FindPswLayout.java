/*
 * Three-step password recovery screen: step one takes an account name and an email, step two a
 * verification code, step three a new password typed twice. Each step's button in onClick checks
 * its inputs locally, shows inline error rows, and only then calls the presenter. The AccountView
 * callbacks move currentStep forward on success or toast the error message on failure.
 * updateStepUi turns currentStep into the visible panel, label colors, progress bar width and dot
 * position, and runs after every layout pass as well as on each step change. The back button steps
 * back one panel and hands control to FindPswCallBack.onBack only from step one, while a
 * successful reset ends in onSubmit.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.file.StringUtil;
import com.talvavia.dysdk.presenter.LoginPresenter;
import com.talvavia.dysdk.presenter.LoginContract;
import com.talvavia.dysdk.ui.view.AccountView;

@TypeKey(value = "shunbdysdk_layout_user_getback_psw")
public class FindPswLayout extends BaseRelativeLayout implements View.OnClickListener, AccountView {
    /**
     * Must keep no initializer: onInit assigns it while the base constructor runs, before this
     * class's field initializers, and an initializer would overwrite it. The same holds for the
     * injected views and the error text fields.
     */
    private LoginContract presenter;
    /**
     * Optional; every use checks it for null.
     */
    private FindPswCallBack callBack;

    //STEP-LAYOUT
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step_tview1", type = ResInjectType.VIEW)
    private TextView step1;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step_tview2", type = ResInjectType.VIEW)
    private TextView step2;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step_tview3", type = ResInjectType.VIEW)
    private TextView step3;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_tview_step", type = ResInjectType.VIEW)
    private TextView viewStep;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_iview_dot", type = ResInjectType.VIEW)
    private ImageView imgDot;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_layout_step1", type = ResInjectType.VIEW)
    private LinearLayout layoutStep1;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step1_username", type = ResInjectType.VIEW)
    private EditText etUserName1;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step1_edit_email", type = ResInjectType.VIEW)
    private EditText etEmail;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_layout_step2", type = ResInjectType.VIEW)
    private LinearLayout layoutStep2;


    //STEP_1
    private TextView errorMsgUserNameStep1;

    /**
     * Error row for the account name: onInit takes its child at index 1 as the message text, and
     * the row's parent is the view that is shown or hidden.
     */
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step1_error_input_username", type = ResInjectType.VIEW)
    LinearLayout usernameErrorLayout;
    private TextView errorMsgEmail;

    @ViewInject(value = "shunbdy_sdk_user_findpsw_step1_error_input_email", type = ResInjectType.VIEW)
    LinearLayout emailErrorLayout;

    //STEP_2

    private TextView errorMsgStep2;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step2_edit_verify_code", type = ResInjectType.VIEW)
    private EditText etVerify;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step2_error_verify_code", type = ResInjectType.VIEW)
    LinearLayout verifyCodeErrorLayout;

    @ViewInject(value = "shunbdy_sdk_user_findpsw_layout_step3", type = ResInjectType.VIEW)
    private LinearLayout layoutStep3;
    //STEP_3
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step3_edit_password", type = ResInjectType.VIEW)
    private EditText etPassword;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step3_edit_password_re", type = ResInjectType.VIEW)
    private EditText etPasswordRetry;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step3_error_input_password", type = ResInjectType.VIEW)
    LinearLayout passwordErrorLayout;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step3_error_input_password_re", type = ResInjectType.VIEW)
    LinearLayout passwordRepeatErrorLayout;
    private TextView errorMsgPassword;
    private TextView errorMsgPasswordRe;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step3_iview_eye", type = ResInjectType.VIEW)
    private ImageView imageEye;
    @ViewInject(value = "shunbdy_sdk_user_findpsw_step3_iview_eye_re", type = ResInjectType.VIEW)
    private ImageView imageEyeRetry;
    /**
     * Step now shown, 1 to 3 in normal use; updateStepUi treats values at or below 1, or at 4 and
     * above, as step one. This initializer runs only after the base constructor has already called
     * onInit.
     */
    private int currentStep = 1;
    /**
     * Label color for the current step; curGray colors the other two labels.
     */
    private int curBlue = Color.parseColor("#00b3fe");
    private int curGray = Color.parseColor("#999999");

    public FindPswLayout(Context context) {
        super(context);
    }

    public FindPswLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindPswLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads measured widths, which are 0 before the first layout, so its results are only right
     * once onLayout calls it again. Worked values with a dot 20 wide: step one with a first label
     * 120 wide gives bar 60 and dot margin 50; step two with a bar parent 600 wide gives bar 300
     * and margin 290; step three gives bar 600 and margin 590.
     */
    private void updateStepUi() {
        int dot = 0;
        int width = 0;
        if (currentStep <= 1 || currentStep >= 4) {
            layoutStep1.setVisibility(VISIBLE);
            layoutStep2.setVisibility(GONE);
            layoutStep3.setVisibility(GONE);
            step1.setTextColor(curBlue);
            step2.setTextColor(curGray);
            step3.setTextColor(curGray);
            width = step1.getWidth() / 2;
            dot = step1.getWidth() / 2 - imgDot.getWidth() / 2;
            // Only step one clamps the margin, which goes negative when the dot is wider than the
            // first label.
            if (dot < 0) {
                dot = 0;
            }
        } else {
            if (currentStep == 2) {
                layoutStep1.setVisibility(GONE);
                layoutStep2.setVisibility(VISIBLE);
                layoutStep3.setVisibility(GONE);
                step1.setTextColor(curGray);
                step2.setTextColor(curBlue);
                step3.setTextColor(curGray);
                // viewStep's parent must stay a RelativeLayout or these casts throw
                // ClassCastException.
                width = ((RelativeLayout) viewStep.getParent()).getWidth() / 2;
                dot = ((RelativeLayout) viewStep.getParent()).getWidth() / 2 - imgDot.getWidth() / 2;
            } else if (currentStep == 3) {
                layoutStep1.setVisibility(GONE);
                layoutStep2.setVisibility(GONE);
                layoutStep3.setVisibility(VISIBLE);
                step1.setTextColor(curGray);
                step2.setTextColor(curGray);
                step3.setTextColor(curBlue);
                width = ((RelativeLayout) viewStep.getParent()).getWidth();
                dot = ((RelativeLayout) viewStep.getParent()).getWidth() - imgDot.getWidth() / 2;
            }
        }

        // onLayout calls this after every layout, so only a change may ask for another one.
        RelativeLayout.LayoutParams dotParams = (RelativeLayout.LayoutParams) imgDot.getLayoutParams();
        if (viewStep.getLayoutParams().width != width || dotParams.leftMargin != dot) {
            viewStep.getLayoutParams().width = width;
            viewStep.requestLayout();
            dotParams.leftMargin = dot;
            imgDot.requestLayout();
        }
    }

    /**
     * Runs after the base width is set: in landscape the first child's height wraps its content,
     * in portrait it becomes 90% of the width just set, so a width of 1080 gives a height of 972.
     * Called from the base constructor and on configuration changes.
     */
    @Override
    protected void applyMinWidth() {
        super.applyMinWidth();
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT && configuration.orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                && configuration.orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT && configuration.orientation != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            getChildAt(0).getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            getChildAt(0).getLayoutParams().height = (int) (getChildAt(0).getLayoutParams().width * 0.9F);
        }
        getChildAt(0).requestLayout();
    }


    @Override
    protected void onInit(Context context) {
        // Built inside the base constructor, with this layout as the only non-null argument
        // besides the context.
        this.presenter = new LoginPresenter(context, null, this, null);

        layoutStep1.setVisibility(VISIBLE);
        layoutStep2.setVisibility(GONE);
        layoutStep3.setVisibility(GONE);

        // All six clickable views share onClick, which tells them apart by resource id.
        findViewByName("shunbdy_sdk_user_findpsw_iview_back").setOnClickListener(this);//返回
        findViewByName("shunbdy_sdk_user_findpsw_step1_btn_next").setOnClickListener(this);//第一步下一步 查询
        findViewByName("shunbdy_sdk_user_findpsw_step2_btn_verify").setOnClickListener(this);//验证验证码
        findViewByName("shunbdy_sdk_user_findpsw_step3_iview_eye").setOnClickListener(this);//显示隐藏密码
        findViewByName("shunbdy_sdk_user_findpsw_step3_iview_eye_re").setOnClickListener(this);//显示隐藏二次密码
        findViewByName("shunbdy_sdk_user_findpsw_step3_btn_complete").setOnClickListener(this);//完成修改

        //STEP_1 views
        errorMsgUserNameStep1 = (TextView) usernameErrorLayout.getChildAt(1);
        ((View) usernameErrorLayout.getParent()).setVisibility(GONE);

        errorMsgEmail = (TextView) emailErrorLayout.getChildAt(1);
        ((View) emailErrorLayout.getParent()).setVisibility(GONE);

        // Each input gets a click, a focus and a text-change listener, all created with this
        // layout; the same pattern follows for the code and both password fields.
        etUserName1.setOnClickListener(new FindPswUsernameHideClickListener(this));
        etUserName1.setOnFocusChangeListener(new FindPswUsernameHideFocusListener(this));
        etUserName1.addTextChangedListener(new FindPswUsernameHideTextWatcher(this));

        etEmail.setOnClickListener(new FindPswEmailHideClickListener(this));
        etEmail.setOnFocusChangeListener(new FindPswEmailHideFocusListener(this));
        etEmail.addTextChangedListener(new FindPswEmailHideTextWatcher(this));


        //STEP_2 views

        errorMsgStep2 = (TextView) verifyCodeErrorLayout.getChildAt(1);
        ((View) verifyCodeErrorLayout.getParent()).setVisibility(GONE);

        etVerify.setOnClickListener(new FindPswVerifyCodeHideClickListener(this));
        etVerify.setOnFocusChangeListener(new FindPswVerifyCodeHideFocusListener(this));
        etVerify.addTextChangedListener(new FindPswVerifyCodeHideTextWatcher(this));


        //STEP_3 views
        errorMsgPassword = (TextView) passwordErrorLayout.getChildAt(1);
        ((View) passwordErrorLayout.getParent()).setVisibility(GONE);

        errorMsgPasswordRe = (TextView) passwordRepeatErrorLayout.getChildAt(1);
        ((View) passwordRepeatErrorLayout.getParent()).setVisibility(GONE);
        etPassword.setOnClickListener(new FindPswPasswordHideClickListener(this));
        etPassword.setOnFocusChangeListener(new FindPswPasswordHideFocusListener(this));
        etPassword.addTextChangedListener(new FindPswPasswordHideTextWatcher(this));
        etPasswordRetry.setOnClickListener(new FindPswPasswordRepeatHideClickListener(this));
        etPasswordRetry.setOnFocusChangeListener(new FindPswPasswordRepeatHideFocusListener(this));
        etPasswordRetry.addTextChangedListener(new FindPswPasswordRepeatHideTextWatcher(this));
    }

    /**
     * result is used without a null check. A failure toasts its error message and stays on step
     * one; success moves to step two and redraws at once.
     */
    @Override
    public void onCheckResult(EmptyResult result) {
        if (!result.isSuccess()) {
            showToast(result.getErrorMsg());
            return;
        }
        currentStep = 2;
        updateStepUi();
    }

    /**
     * Same handling for step two: a failure stays put, success moves to step three.
     */
    @Override
    public void onVerifyResult(EmptyResult result) {
        if (!result.isSuccess()) {
            showToast(result.getErrorMsg());
            return;
        }
        currentStep = 3;
        updateStepUi();
    }

    /**
     * Returns true only at step one or below, telling onClick to leave the screen; from step two
     * or three it shows the previous panel, lowers currentStep and returns false. It sets panel
     * visibility directly without updateStepUi, so the labels and the bar follow on the layout
     * pass that the visibility change requests.
     */
    public boolean handleBack() {
        if (currentStep >= 3) {
            layoutStep1.setVisibility(GONE);
            layoutStep2.setVisibility(VISIBLE);
            layoutStep3.setVisibility(GONE);
            currentStep = 2;
        } else if (currentStep == 2) {

            layoutStep1.setVisibility(VISIBLE);
            layoutStep2.setVisibility(GONE);
            layoutStep3.setVisibility(GONE);
            currentStep = 1;
        } else {
            return true;
        }
        return false;
    }

    /**
     * On failure only a toast shows; on success the trimmed name and new password go to the
     * callback, and the screen itself does not change step.
     */
    @Override
    public void onResetResult(EmptyResult result) {
        if (!result.isSuccess()) {
            showToast(result.getErrorMsg());
            return;
        }
        if (callBack != null)
            callBack.onSubmit(etUserName1.getText().toString().trim(), etPassword.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == getResId("shunbdy_sdk_user_findpsw_iview_back")) {//返回
            if (handleBack()) {
                if (callBack != null)
                    callBack.onBack();
            }
        } else if (viewId == getResId("shunbdy_sdk_user_findpsw_step1_btn_next")) {
            // Both fields are checked before returning, so both errors can show together. The
            // email is validated only when it contains '@': 'a@b' goes through
            // StringUtil.isValidEmail, while '12345' skips the check and reaches the presenter as
            // typed.
            String usernameError = "";
            String emailError = "";
            String userName = etUserName1.getText().toString().trim();
            if (userName.length() == 0) {
                usernameError = getStringByName("shunbdy_sdk_msg_login_username_null");
                ((View) usernameErrorLayout.getParent()).setVisibility(VISIBLE);
                errorMsgUserNameStep1.setText(usernameError);
            }
            if (etEmail.getText() != null && etEmail.getText().toString().contains("@")) {
                if (!StringUtil.isValidEmail(etEmail.getText().toString())) {
                    emailError = getStringByName("shunbdy_sdk_tips_findpsw_input_right_email_or_phone");
                    ((View) emailErrorLayout.getParent()).setVisibility(VISIBLE);
                    errorMsgEmail.setText(emailError);
                }
            }
            // The error rows are hidden only when both checks pass, just before the request is
            // sent.
            if (usernameError.length() > 0 || emailError.length() > 0) return;
            ((View) usernameErrorLayout.getParent()).setVisibility(GONE);
            ((View) emailErrorLayout.getParent()).setVisibility(GONE);
            this.presenter.sendEmailCode(etUserName1.getText().toString(), etEmail.getText().toString());

        } else if (viewId == getResId("shunbdy_sdk_user_findpsw_step2_btn_verify")) {
            String verifyStep2 = etVerify.getText().toString().trim();
            // An empty trimmed code shows the error row and sends nothing.
            if (verifyStep2.isEmpty()) {
                ((View) verifyCodeErrorLayout.getParent()).setVisibility(VISIBLE);
                errorMsgStep2.setText(getStringByName("shunbdy_sdk_tips_findpsw_input_verify_code"));
            } else {
                ((View) verifyCodeErrorLayout.getParent()).setVisibility(GONE);
                // Reads the step-one name and email fields again, so they must still hold the
                // values used in step one.
                this.presenter.verifyEmailCode(etUserName1.getText().toString(), verifyStep2, etEmail.getText().toString());
            }

        } else if (viewId == getResId("shunbdy_sdk_user_findpsw_step3_iview_eye")) {
            // The eye view must already have a tag on its first click, since getTag().toString()
            // throws on null. Tag 1 means the password is shown; any other value counts as hidden,
            // so the click reveals the text.
            if (!"1".equals(v.getTag().toString())) {
                v.setTag(1);
                imageEye.setImageResource(getResId("shunbdy_sdk_login_eye_open"));
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                v.setTag(0);
                imageEye.setImageResource(getResId("shunbdy_sdk_login_eye_close"));
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (viewId == getResId("shunbdy_sdk_user_findpsw_step3_iview_eye_re")) {
            // Same toggle for the repeated password field.
            if (!"1".equals(v.getTag().toString())) {
                v.setTag(1);
                imageEyeRetry.setImageResource(getResId("shunbdy_sdk_login_eye_open"));
                etPasswordRetry.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                v.setTag(0);
                imageEyeRetry.setImageResource(getResId("shunbdy_sdk_login_eye_close"));
                etPasswordRetry.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        } else if (viewId == getResId("shunbdy_sdk_user_findpsw_step3_btn_complete")) {
            String passwordError = "";
            String passwordRepeatError = "";
            String password = etPassword.getText().toString().trim();

            // Empty gives the empty-password message; 1 to 5 characters give the length hint, so
            // 'abc12' fails and 'abc123' passes.
            if (password.length() == 0) {
                passwordError = getStringByName("shunbdy_sdk_msg_empty_password");
                ((View) passwordErrorLayout.getParent()).setVisibility(VISIBLE);
                errorMsgPassword.setText(passwordError);
            } else if (password.length() < 6) {
                passwordError = getStringByName("shunbdy_sdk_hint_reg_phone_password");
                ((View) passwordErrorLayout.getParent()).setVisibility(VISIBLE);
                errorMsgPassword.setText(passwordError);
            }
            // Compared after trimming both fields; this check runs even when the first one failed,
            // so both errors can show.
            if (!password.equals(etPasswordRetry.getText().toString().trim())) {
                passwordRepeatError = getStringByName("shunbdy_sdk_msg_reg_phone_password_not_the_same");
                ((View) passwordRepeatErrorLayout.getParent()).setVisibility(VISIBLE);
                errorMsgPasswordRe.setText(passwordRepeatError);
            }
            if (passwordError.length() > 0 || passwordRepeatError.length() > 0) return;
            ((View) passwordErrorLayout.getParent()).setVisibility(GONE);
            ((View) passwordRepeatErrorLayout.getParent()).setVisibility(GONE);
            // The code and password are sent trimmed, the name and email as typed.
            this.presenter.resetPassword(etUserName1.getText().toString(), etVerify.getText().toString().trim(), password, etEmail.getText().toString());
        }
    }


    /**
     * Re-runs updateStepUi after each layout so it reads the widths just measured.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateStepUi();
    }


    public void setCallBack(FindPswCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPortrait(Boolean b) {
    }

    /**
     * Any visibility change, hiding included, resets the flow to step one; typed text is left in
     * place.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.currentStep = 1;
        updateStepUi();
    }

    /**
     * onBack fires when back is pressed on step one; onSubmit fires after a successful reset, with
     * the account name and new password.
     */
    public interface FindPswCallBack {
        void onBack();

        void onSubmit(String mUserName, String password);
    }


}
