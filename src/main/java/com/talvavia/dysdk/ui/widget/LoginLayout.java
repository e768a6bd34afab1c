/*
 * Shows the username and password login screen, a saved-account picker, one-step visitor
 * registration and the social logins (Facebook, Google, Twitter, Line and a Naver web dialog).
 * onInit wires every clickable view to onClick, creates the LoginPresenter with this view as both
 * its login and register view, and fills the inputs from the first saved TALVAVIA account. Clicks
 * go to the presenter, and results come back through onLoginResult and onQuickRegisterResult,
 * which update the inline error rows and pass the result on to the LoginCallback. The host must
 * pass activity results to onActivityResult so that the presenter and plugins can finish their
 * flows.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvavia.dysdk.LineBuildConfig;
import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.ui.dialog.ProgressDialog;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.business.response.CredentialResult;
import com.talvavia.dysdk.business.response.UidResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.plugins.facebook.CallBack;
import com.talvavia.dysdk.presenter.LoginPresenter;
import com.talvavia.dysdk.presenter.LoginContract;
import com.talvavia.dysdk.ui.adapter.AccountListAdapter;
import com.talvavia.dysdk.ui.dialog.ScreenshotDialog;
import com.talvavia.dysdk.ui.dialog.TipsDialog;
import com.talvavia.dysdk.ui.dialog.WebLoginDialog;
import com.talvavia.dysdk.ui.view.LoginView;
import com.talvavia.dysdk.ui.view.RegisterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@TypeKey(value = "shunbdysdk_layout_user_login")
public class LoginLayout extends BaseRelativeLayout implements View.OnClickListener, LoginView, RegisterView {

    private TipsDialog noticeDialog;

    /**
     * Result codes checked in onLoginResult: 1008 and 1009 pick the username or the password error
     * row for TALVAVIA results, and 2007 is checked only for LINE results.
     */
    public static final String CODE_USERNAME_NOT_EXIST = "1008";
    public static final String CODE_PASSWORD_ERROR = "1009";
    public static final String CODE_LINE_CANCEL = "2007";

    /**
     * Both callbacks are built when the view is constructed. The Facebook one is handed out
     * through getFacebookCallback, and the Line one is passed to the Line plugin in
     * onActivityResult.
     */
    private CallBack.LoginCallBack facebookCallback = new LoginLayoutFacebookCallback(this);
    private com.talvavia.dysdk.plugins.linesdk.CallBack.LoginCallBack lineCallback = new LoginLayoutLineCallback(this);

    private TextView usernameErrorText;
    private TextView passwordErrorText;

    /**
     * Created in onInit and given to the adapter as the same instance. loadAccounts refills this
     * list in place, so the adapter shows new contents after notifyDataSetChanged.
     */
    ArrayList<AccountEntity> accounts;

    /**
     * The injected views are used from onInit on, so they must be in place before onInit runs.
     */
    @ViewInject(value = "shunbdy_sdk_user_login_edit_username", type = ResInjectType.VIEW)
    EditText usernameInput;
    @ViewInject(value = "shunbdy_sdk_user_login_edit_password", type = ResInjectType.VIEW)
    EditText passwordInput;
    @ViewInject(value = "shunbdy_sdk_user_login_cbox_auto_login", type = ResInjectType.VIEW)
    CheckBox autoLoginBox;
    @ViewInject(value = "shunbdy_sdk_user_login_cbox_remind_psw", type = ResInjectType.VIEW)
    CheckBox remindPasswordBox;
    private AccountListAdapter accountAdapter;
    @ViewInject(value = "shunbdy_sdk_user_login_layout_username", type = ResInjectType.VIEW)
    private View usernameLayout;

    /**
     * Built once on the first tap of the account selector, then reused to toggle between showing
     * and dismissing.
     */
    PopupWindow accountPopup;

    /**
     * Visibility is switched on the parent of each error layout, not on the layout itself. onInit
     * makes the layout visible once, so showing the parent shows the row.
     */
    @ViewInject(value = "shunbdy_sdk_login_view_error_input_password", type = ResInjectType.VIEW)
    LinearLayout passwordErrorLayout;

    @ViewInject(value = "shunbdy_sdk_login_view_error_input_username", type = ResInjectType.VIEW)
    LinearLayout usernameErrorLayout;


    /**
     * The account from the last successful one-step registration, which is also given to the
     * ScreenshotDialog.
     */
    private AccountEntity regAccount;

    /**
     * Kept so that onActivityResult can pass results on to the dialog that is showing.
     */
    private ScreenshotDialog screenshotDialog;


    /**
     * Opens the web login dialog used for Naver, both from its button and from auto-login. The
     * resulting token goes to LoginLayoutInputListener.
     */
    private void showDialog() {
        WebLoginDialog dialog = new WebLoginDialog(context);
        dialog.setTokenListener(new LoginLayoutInputListener(this));
        dialog.show();
    }

    /**
     * Clears the list first so repeated calls do not add duplicates, then refills it with the
     * saved TALVAVIA accounts ordered by LoginAccountComparator. Callers must still call
     * notifyDataSetChanged.
     */
    private void loadAccounts() {
        accounts.clear();
        List<AccountEntity> list = configStore.getAccounts(Platform.TALVAVIA);
        Collections.sort(list, new LoginAccountComparator(this));
        accounts.addAll(list);
    }

    /**
     * The early return means the account list is reloaded only when the popup is first built.
     * Later refreshes come from setRegAccount.
     */
    private void showAccountPopup() {
        if (accountPopup != null) {
            return;
        }
        loadAccounts();
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(0xffd2d2d2));
        listView.setDividerHeight(1);
        listView.setBackgroundResource(getResId("shunbdy_sdk_login_edit_bg"));
        listView.setSelector(new ColorDrawable(0x00000000));
        listView.setAdapter(accountAdapter);
        listView.setPadding(2,2,2,2);
        listView.setOnItemClickListener(new LoginAccountItemClickListener(this));
        // The popup width is the username row's width at the first tap and is not updated later.
        // Passing true makes the popup focusable.
        accountPopup = new PopupWindow(listView, usernameLayout.getWidth(), LayoutParams.WRAP_CONTENT, true);
        accountPopup.setOutsideTouchable(true);
        // PopupWindow only dismisses on outside touches when it has a background drawable, so an
        // empty one is set.
        accountPopup.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * A null account clears both inputs and both boxes. Otherwise the password is filled in, and
     * auto-login checked, only when the account remembers its password. For example, an account
     * with rememberPassword false and autoLogin true shows an empty password and an unchecked
     * auto-login box.
     */
    final void setFirstSBAccount(AccountEntity toAutoLogin) {
        if (toAutoLogin == null) {
            usernameInput.setText("");
            passwordInput.setText("");
            remindPasswordBox.setChecked(false);
            autoLoginBox.setChecked(false);
        } else {
            usernameInput.setText(toAutoLogin.getUsername());
            passwordInput.setText(toAutoLogin.isRememberPassword() ? toAutoLogin.getPassword() : "");
            remindPasswordBox.setChecked(toAutoLogin.isRememberPassword());
            autoLoginBox.setChecked(toAutoLogin.isRememberPassword() ? toAutoLogin.isAutoLogin() : false);
        }
        // Puts the cursor after the last character of the username.
        usernameInput.setSelection(usernameInput.getText().length());
    }

    @Override
    protected void applyMinWidth() {
        super.applyMinWidth();
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT || ori == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || ori == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || ori == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            // In portrait the first child's height is set to 90% of its width. For example, a
            // width of 600 gives a height of 540.
            getChildAt(0).getLayoutParams().height = (int) (getChildAt(0).getLayoutParams().width * 0.9f);
        } else {
            getChildAt(0).getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        // Needed so the changed layout params take effect.
        getChildAt(0).requestLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogHelper.e("login", "onActivityResult " + requestCode + " " + resultCode + " " + ((data == null) ? "true" : String.valueOf(data.getExtras())) + " ");
        if (data != null) {
            LogHelper.e("login", " " + data.getDataString());
            if (data.getExtras() != null) {
                Set<String> keys = data.getExtras().keySet();
                if (keys != null) {
                    for (String key : keys) {
                        LogHelper.e("login", key + "  " + data.getExtras().get(key));
                    }
                    if (keys.size() == 0) {
                        LogHelper.e("login", " keys is 0");
                    }
                } else {
                    LogHelper.e("login", " keys is null");
                }
            } else {
                LogHelper.e("login", " data.getExtras() is null");
            }
        }
        // The context must be an Activity here and in every other cast below, otherwise a
        // ClassCastException is thrown.
        loginHelper.handleActivityResult((Activity) context, requestCode, resultCode, data);
        // 一键注册截图的存储权限申请结果
        if (screenshotDialog != null) {
            screenshotDialog.onActivityResult(requestCode, resultCode, data);
        }
        if (SdkCore.getInstance().getTwitterPlugin() != null) {
            SdkCore.getInstance().getTwitterPlugin().forwardActivityResult(requestCode, resultCode, data);
        }
        if (SdkCore.getInstance().getLinePlugin() != null) {
            SdkCore.getInstance().getLinePlugin().forwardActivityResult(requestCode, resultCode, data, lineCallback);
        }
    }

    public LoginLayout(Context context) {
        super(context);
    }

    public LoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit(Context context) {
        //login select account layout
        findViewByName("shunbdy_sdk_user_login_view_select_account").setOnClickListener(this);
        //findpsw layout
        TextView findPsw = (TextView) findViewByName("shunbdy_sdk_user_login_tview_findpsw");
        findPsw.setOnClickListener(this);
        findPsw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //auto login layout
        findViewByName("shunbdy_sdk_user_login_tview_auto_login").setOnClickListener(this);
        //remind psw layout
        findViewByName("shunbdy_sdk_user_login_tview_remind_psw").setOnClickListener(this);
        //visitor login layout
        findViewByName("shunbdy_sdk_user_login_tview_visitor").setOnClickListener(this);
        //reg and login layout
        findViewByName("shunbdy_sdk_user_login_btn_login").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_btn_reg").setOnClickListener(this);
        //fb twitter line google naver layout
        findViewByName("shunbdy_sdk_user_login_view_facebook").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_view_google").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_view_twitter").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_view_line").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login__view_naver").setOnClickListener(this);

        // The Naver label and button are shown only when DEBUG_FLAG is set.
        findViewByName("shunbdy_sdk_user_login__tview_naver").setVisibility(LineBuildConfig.DEBUG_FLAG
                ? View.VISIBLE : View.GONE);
        findViewByName("shunbdy_sdk_user_login__view_naver").setVisibility(LineBuildConfig.DEBUG_FLAG
                ? View.VISIBLE : View.GONE);

        ((View) usernameErrorLayout.getParent()).setVisibility(GONE);
        usernameErrorLayout.setVisibility(VISIBLE);
        // The error message TextView is expected to be the second child, at index 1, of each error
        // layout.
        usernameErrorText = (TextView) usernameErrorLayout.getChildAt(1);

        ((View) passwordErrorLayout.getParent()).setVisibility(GONE);
        passwordErrorLayout.setVisibility(VISIBLE);
        passwordErrorText = (TextView) passwordErrorLayout.getChildAt(1);
        autoLoginBox.setOnCheckedChangeListener(new LoginLayoutRememberCheckListener(this));
        remindPasswordBox.setOnCheckedChangeListener(new LoginLayoutAutoLoginListener(this));
        // This view is passed twice, once for login results and once for register results. Those
        // arrive in onLoginResult and onQuickRegisterResult.
        loginHelper = new LoginPresenter(context, this, null, this);
        accounts = new ArrayList<AccountEntity>();

        accountAdapter = new AccountListAdapter(context, accounts);
        accountAdapter.setDeleteListener(new LoginLayoutAccountRemoveListener(this));

        // After the sort, the first account fills the inputs. With no saved accounts the inputs
        // are left as they are.
        loadAccounts();
        accountAdapter.notifyDataSetChanged();
        if (accounts.size() > 0) {
            setFirstSBAccount(accounts.get(0));
        }

        usernameInput.setOnClickListener(new LoginLayoutUsernameErrorClickListener(this));
        usernameInput.setOnFocusChangeListener(new LoginLayoutUsernameErrorFocusListener(this));
        usernameInput.addTextChangedListener(new LoginLayoutUsernameWatcher(this));

        passwordInput.setOnFocusChangeListener(new LoginLayoutPasswordErrorFocusListener(this));
        passwordInput.setOnClickListener(new LoginLayoutPasswordErrorClickListener(this));
        passwordInput.addTextChangedListener(new LoginLayoutPasswordWatcher(this));

    }

    public void setCallBack(LoginCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * The values are applied only when both are non-null and not blank after trimming. Even then
     * the untrimmed strings are set.
     */
    public void setUserNameAndPassword(String username, String password) {
        if (username != null && password != null
                && !username.trim().isEmpty() && !password.trim().isEmpty()) {
            usernameInput.setText(username);
            passwordInput.setText(password);
        }
    }

    public void setPortrait(Boolean portrait) {

    }

    @Override
    public void onRegisterResult(UidResult result) {

    }

    @Override
    public void onLoginResult(LoginResult result) {
        // After the progress dialog was cancelled, the incoming result is dropped and a fresh
        // cancel result goes to the callback instead. login() and the login button clear the flag
        // before a request starts.
        if (cancelled) {
            if (callBack != null) {
                LoginResult loginResult = new LoginResult();
                loginResult.setCancel().setErrorMsg(getStringByName("shunbdy_sdk_msg_fail_login_cancel"));
                callBack.onLoginResult(loginResult);
            }
            return;
        }
        // The username and password error rows are exclusive: each branch shows at most one and
        // hides the other. Any other result code, or any non-TALVAVIA platform, hides both.
        if (result.getPlatform() == Platform.TALVAVIA && CODE_USERNAME_NOT_EXIST.equals(result.getCode())) {
            ((View) usernameErrorLayout.getParent()).setVisibility(VISIBLE);
            ((View) passwordErrorLayout.getParent()).setVisibility(GONE);
            usernameErrorText.setText(getStringByName("shunbdy_sdk_tips_login_error_username_not_exist"));
        } else if (result.getPlatform() == Platform.TALVAVIA && CODE_PASSWORD_ERROR.equals(result.getCode())) {
            ((View) usernameErrorLayout.getParent()).setVisibility(GONE);
            ((View) passwordErrorLayout.getParent()).setVisibility(VISIBLE);
            passwordErrorText.setText(getStringByName("shunbdy_sdk_tips_login_error_psw"));
        } else {
            ((View) usernameErrorLayout.getParent()).setVisibility(GONE);
            ((View) passwordErrorLayout.getParent()).setVisibility(GONE);
        }
        if (result.getPlatform() == Platform.LINE && CODE_LINE_CANCEL.equals(result.getCode())) {
            SdkCore.getInstance().getLinePlugin();
        }

        // The result is passed on whichever error row is shown, including for the error codes
        // above.
        if (callBack != null) {
            callBack.onLoginResult(result);
        }
    }

    @Override
    public void onQuickRegisterResult(CredentialResult credentialResult) {
        // On failure only a toast appears. Nothing is saved and no dialog is shown.
        if (!credentialResult.isSuccess()) {
            showToast(credentialResult.getErrorMsg());
            return;
        }
        // A one-step registration result is saved with remember and auto-login on. The new
        // credentials are then shown in a dialog that can save them as a screenshot; closing it
        // logs the new account in.
        setRegAccount(new AccountEntity()
                .setUid(credentialResult.getUserId())
                .setUsername(credentialResult.getUsername())
                .setPassword(credentialResult.getPassword())
                .setRememberPassword(true)
                .setAutoLogin(true)
                .setPlatform(Platform.TALVAVIA)
                .setLastLoginTime(System.currentTimeMillis()));
        ScreenshotDialog dialog = new ScreenshotDialog((Activity) context);
        // The dialog text is two lines, each a label, a colon and a value, for the new username
        // and password.
        dialog.setContent(getStringByName("shunbdy_sdk_tips_onereg_account_name") + ": " + credentialResult.getUsername() + "\n"
                + getStringByName("shunbdy_sdk_tips_onereg_password") + ": " + credentialResult.getPassword() + "\n");
        dialog.setResult(regAccount).setListener(new LoginLayoutScreenshotListener(this));
        // Stored so that the storage-permission result reaching onActivityResult can be passed to
        // this dialog.
        screenshotDialog = dialog;
        dialog.show();
    }

    public void autoLogin() {
        // For a TALVAVIA account login() reads the input fields, not the saved account. onInit has
        // usually filled them from the top sorted account.
        AccountEntity toAutoLogin = configStore.getLastAccount();
        // Nothing happens unless the last saved account kept both its password and auto-login. A
        // TALVAVIA account goes through login() with whatever the inputs currently hold.
        if (toAutoLogin == null || !toAutoLogin.isRememberPassword() || !toAutoLogin.isAutoLogin()) {
            return;
        }

        if (toAutoLogin.getPlatformId() == Platform.TALVAVIA.getId()) {
            login();
            return;
        }

        // Twitter, Line and any other platform id have no branch here, so they do nothing.
        if (toAutoLogin.getPlatformId() == Platform.FACEBOOK.getId()) {
            loginHelper.facebookLogin((Activity) context);
        } else if (toAutoLogin.getPlatformId() == Platform.GOOGLE.getId()) {
            loginHelper.googleLogin((Activity) context);
        } else if (toAutoLogin.getPlatformId() == Platform.NAVER.getId()) {
            showDialog();
        }
    }


    /**
     * Checks run on the trimmed username and the trimmed password, but the password is sent
     * untrimmed. For example, "  " fails the check, while " a " is sent as " a ". Both error rows
     * can show at once. Auto-login is sent as false unless remember-password is checked.
     */
    public void login() {
        String username = usernameInput.getText().toString().trim();
        String usernameErrorMsg = "";
        String psw = passwordInput.getText().toString();
        String pswErrorMsg = "";
        boolean isRemember = remindPasswordBox.isChecked();
        boolean isAuto = isRemember ? autoLoginBox.isChecked() : false;
        if ("".equals(username)) {
            usernameErrorMsg = context.getString(getResId("shunbdy_sdk_msg_login_username_null"));
            ((View) usernameErrorLayout.getParent()).setVisibility(VISIBLE);
            usernameErrorText.setText(usernameErrorMsg);
        }

        if ("".equals(psw.trim())) {
            pswErrorMsg = context.getString(getResId("shunbdy_sdk_msg_login_password_null"));
            ((View) passwordErrorLayout.getParent()).setVisibility(VISIBLE);
            passwordErrorText.setText(pswErrorMsg);
        }

        // An error row shown by an earlier failed check stays visible until a later check passes
        // and reaches the lines below.
        if (usernameErrorMsg.length() > 0 || pswErrorMsg.length() > 0) {
            return;
        }
        ((View) usernameErrorLayout.getParent()).setVisibility(GONE);
        ((View) passwordErrorLayout.getParent()).setVisibility(GONE);

        // Reset so that the result of this request is not replaced by a cancel result in
        // onLoginResult.
        cancelled = false;
        loginHelper.login(username, psw, isRemember, isAuto);
    }

    LoginContract loginHelper;

    /**
     * Fills the inputs and checkboxes from the account, saves it, reloads the list and refreshes
     * the adapter. For null, only the field is cleared and the inputs stay as they are.
     */
    public void setRegAccount(AccountEntity regAccount) {
        this.regAccount = regAccount;
        if (regAccount != null) {
            usernameInput.setText(regAccount.getUsername());
            passwordInput.setText(regAccount.getPassword());
            remindPasswordBox.setChecked(regAccount.isRememberPassword());
            autoLoginBox.setChecked(regAccount.isRememberPassword() ? regAccount.isAutoLogin() : false);
            configStore.saveAccount(regAccount);
            loadAccounts();
            accountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * May be null. Every use in this class checks it first.
     */
    LoginCallback callBack;

    /**
     * Reports a failed platform login to the callback, if one is set.
     */
    void onLoginError(String error) {
        // A fresh fail result goes straight to the callback without passing through onLoginResult,
        // so neither the cancelled flag nor the error rows are involved.
        LoginResult result = new LoginResult();
        result.setFail().setErrorMsg(error);
        if (callBack != null) {
            callBack.onLoginResult(result);
        }
    }

    public CallBack.LoginCallBack getFacebookCallback() {
        return facebookCallback;
    }


    @Override
    public ProgressDialog getSProgressDialog() {
        super.getSProgressDialog();
        progressDialog.setOnCancelListener(new LoginLayoutCancelListener(this));
        return progressDialog;
    }

    @Override
    public void onClick(View v) {
        // Dispatch compares the view id with resource ids looked up by name, one branch per
        // control.
        int id = v.getId();

        if (id == getResId("shunbdy_sdk_user_login_view_select_account")) {

            // showAccountPopup builds the popup on first use. Each tap then shows it under the
            // username row or dismisses it.
            showAccountPopup();
            if (!accountPopup.isShowing()) {
                accountPopup.showAsDropDown(usernameLayout);
            } else {
                accountPopup.dismiss();
            }

        } else if (id == getResId("shunbdy_sdk_user_login_tview_findpsw")) {
            // Without a callback this link does nothing. With one, this view is hidden before the
            // callback switches screens.
            if (callBack != null) {
                setVisibility(GONE);
                callBack.onFindPassword();
            }

        } else if (id == getResId("shunbdy_sdk_user_login_tview_auto_login")) {
            // Auto-login can only be toggled while remember-password is checked.
            if (remindPasswordBox.isChecked()) {
                autoLoginBox.setChecked(!autoLoginBox.isChecked());
            }

        } else if (id == getResId("shunbdy_sdk_user_login_tview_remind_psw")) {
            remindPasswordBox.setChecked(!remindPasswordBox.isChecked());
            // Unchecking remember-password also clears auto-login, keeping auto-login on only when
            // remember is on.
            if (!remindPasswordBox.isChecked()) {
                autoLoginBox.setChecked(false);
            }

        } else if (id == getResId("shunbdy_sdk_user_login_tview_visitor")) {
            // The outcome arrives in onQuickRegisterResult.
            loginHelper.quickRegister();

        } else if (id == getResId("shunbdy_sdk_user_login_btn_reg")) {
            if (callBack != null) {
                callBack.onRegister(v);
            }

        } else if (id == getResId("shunbdy_sdk_user_login_btn_login")) {
            cancelled = false;
            login();

        } else if (id == getResId("shunbdy_sdk_user_login_view_facebook")) {
            // Each social login only starts when its plugin instance was created; otherwise the
            // toast says the component is missing. The Facebook and Google proxies exist only
            // after initSdk, so a missing proxy takes the toast too.
            if (SdkCore.getInstance().getFacebookPlugin() != null && !SdkCore.getInstance().getFacebookPlugin().isInstanceNull()) {
                loginHelper.facebookLogin((Activity) context);
            } else {
                showToast("The login component has not found");
            }
        } else if (id == getResId("shunbdy_sdk_user_login_view_twitter")) {
            if (!SdkCore.getInstance().getTwitterPlugin().isInstanceNull()) {
                loginHelper.loginWithCallback((Activity) context, new LoginLayoutTwitterCallback(this));
            } else {
                showToast("The login component has not found");
            }
        } else if (id == getResId("shunbdy_sdk_user_login_view_line")) {
            if (!SdkCore.getInstance().getLinePlugin().isInstanceNull()) {
                loginHelper.lineLogin((Activity) context);
            } else {
                showToast("The login component has not found");
            }
        } else if (id == getResId("shunbdy_sdk_user_login_view_google")) {
            if (SdkCore.getInstance().getGooglePlugin() != null && !SdkCore.getInstance().getGooglePlugin().isInstanceNull()) {
                loginHelper.googleLogin((Activity) context);
            } else {
                showToast("The login component has not found");
            }
        } else if (id == getResId("shunbdy_sdk_user_login__view_naver")) {
            // Naver uses the web login dialog rather than a plugin check.
            showDialog();
        }
    }

    /**
     * Implemented by the host to switch to the find-password and register screens and to receive
     * every login result.
     */
    public static interface LoginCallback {
        void onFindPassword();

        void onRegister(View v);

        void onLoginResult(LoginResult loginResult);
    }
}
