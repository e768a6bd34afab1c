/*
 * Hosts the account flow as a full-screen window whose panels (login, phone registration, switch
 * account, find password and exit) are injected views switched by visibility. onCreate gives each
 * panel a listener and registers the Facebook login callback when that plugin exists. It then
 * picks the first panel from the login state and intent extras, and starts restoring purchases
 * through a GooglePayProxy that is disconnected in onDestroy. Activity results are passed to the
 * Facebook plugin and to the login and phone-registration panels. Back presses act on whichever
 * panel is visible.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.plugins.google.GooglePayProxy;
import com.talvavia.dysdk.ui.widget.ExitLayout;
import com.talvavia.dysdk.ui.widget.FindPswLayout;
import com.talvavia.dysdk.ui.widget.LoginLayout;
import com.talvavia.dysdk.ui.widget.PhoneRegLayout;
import com.talvavia.dysdk.ui.widget.SwitchAccountLayout;

@TypeKey(value = "shunbdysdk_activity_user_login")
public class LoginActivity extends BaseActivity {
    private final String logTag = LoginActivity.class.getSimpleName() + "_";
    /**
     * Each panel is found by the view name in its annotation; onCreate uses them right after
     * super.onCreate, so they must be bound by then.
     */
    @ViewInject(type = ResInjectType.VIEW, value = "shunbdy_sdk_user_login_root")
    LoginLayout loginLayout;
    @ViewInject(type = ResInjectType.VIEW, value = "shunbdy_sdk_user_reg_phone_root")
    PhoneRegLayout phoneRegLayout;
    @ViewInject(type = ResInjectType.VIEW, value = "shunbdy_sdk_user_switch_account_root")
    SwitchAccountLayout switchAccountLayout;
    @ViewInject(type = ResInjectType.VIEW, value = "shunbdy_sdk_user_findpsw_root")
    FindPswLayout findPswLayout;
    @ViewInject(type = ResInjectType.VIEW, value = "shunbdy_sdk_user_exit")
    ExitLayout exitLayout;
    
    /**
     * Kept as a plain Object that is only handed back to the Facebook plugin; it stays null when
     * there is no plugin or it supplies no manager.
     */
    private Object facebookCallbackManager;
    private GooglePayProxy googlePlugin;

    final void showLoginFromPhoneReg() {
        phoneRegLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
    }

    final void showLoginFromFindPsw() {
        loginLayout.setVisibility(View.VISIBLE);
        findPswLayout.setVisibility(View.GONE);
    }

    /**
     * Switches from the login panel to the exit panel. It also reports an exit with status CANCEL
     * and a localized message to SdkCore, and it runs again when back is pressed while the exit
     * panel is already showing.
     */
    final void showExitLayout() {
        loginLayout.setVisibility(View.GONE);
        exitLayout.setVisibility(View.VISIBLE);
        ExitResult exitResult = new ExitResult();
        exitResult.setStatus(ExitResult.Status.CANCEL)
                .setErrorMsg(getStringByName("shunbdy_sdk_tips_exit_cancel"));
        SdkCore.getInstance().handleExitResult(this, exitResult);
    }

    /**
     * Portrait, e.g. 1080x1920: min is 1080, times 1.0 gives 1080. Landscape, e.g. 1920x1080: max
     * is 1920, times 0.6 gives 1152.
     */
    protected int getDialogWidth() {
        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width;
        // Besides ORIENTATION_PORTRAIT, the ActivityInfo portrait constants are also compared
        // against Configuration.orientation as they stand.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            //宽竖屏
            width = Math.min(dm.widthPixels, dm.heightPixels);
            width *= 1.0;
        } else {
            //横屏
            width = Math.max(dm.widthPixels, dm.heightPixels);
            // The compound assignment narrows back to int, so fractional pixels are truncated.
            width *= 0.6;
        }
        return width;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logError(getClass().getSimpleName() + " onActivityResult ", "===========");
        // fb callback
        if(facebookCallbackManager != null) {
            // The Facebook plugin is given the result first. Both panels then receive every result
            // whatever its request code, so each must filter on its own codes.
            SdkCore.getInstance().getFacebookPlugin().onActivityResult(facebookCallbackManager, requestCode, resultCode, data);
        }
        loginLayout.onActivityResult(requestCode, resultCode, data);
        phoneRegLayout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Checked in order: exit, find password, then phone registration. If only the login or
        // switch-account panel is visible, back does nothing and the activity stays open.
        if (exitLayout.getVisibility() == View.VISIBLE) {
            showExitLayout();
            return;
        }
        if (findPswLayout.getVisibility() == View.VISIBLE) {
            // The find-password panel handles back itself and returns true only when the activity
            // should go back to the login panel.
            if (findPswLayout.handleBack()) {
                showLoginFromFindPsw();
            }
            return;
        }
        if (phoneRegLayout.getVisibility() == View.VISIBLE) {
            // Open terms or privacy dialogs are closed first. The panel only returns to login when
            // canClose allows it.
            if (phoneRegLayout.isTermsShowing() || phoneRegLayout.isPrivacyShowing()) {
                phoneRegLayout.dismissDialogs();
            } else if (phoneRegLayout.canClose()) {
                showLoginFromPhoneReg();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logError("ddd", getClass().getSimpleName() + " onRestart ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // will take out the title bar at the top of the screen
        setFinishOnTouchOutside(false); // ignore touch outside
        // Window features and flags are set before super.onCreate, because requestWindowFeature
        // has to come before any content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0); //remove padding
        WindowManager.LayoutParams wl = window.getAttributes();
        // Unlike the pay dialogs, this window is stretched to fill the whole screen.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT; //resize the dialog
        window.setAttributes(wl);

        // init callback
        loginLayout.setCallBack(new LoginLayoutListener(this));
        phoneRegLayout.setCallBack(new PhoneRegListener(this));
        switchAccountLayout.setCallBack(new SwitchAccountLayoutListener(this));
        findPswLayout.setCallBack(new FindPswListener(this));
        exitLayout.setCallBack(new ExitListener(this));

        //fb callback register
        facebookCallbackManager = SdkCore.getInstance().getFacebookPlugin() == null ? null
                : SdkCore.getInstance().getFacebookPlugin().getCallbackManager();
        // The Facebook callback is registered only if the plugin exists and returned a callback manager.
        if (facebookCallbackManager != null) {
            SdkCore.getInstance().getFacebookPlugin().registerLoginCallback(facebookCallbackManager, loginLayout.getFacebookCallback());
        }
        // is show login layout
        if (getIntent().getBooleanExtra("exitLogin", false)
                && ShunbDySdk.getInstance().isLogin()) {
            loginLayout.setVisibility(View.GONE);
            exitLayout.setVisibility(View.VISIBLE);
        } else if (ShunbDySdk.getInstance().isLogin()) {
            // 已登录：显示切换账号面板，进入游戏沿用当前登录，切换账号回到登录面板
            loginLayout.setVisibility(View.GONE);
            switchAccountLayout.setVisibility(View.VISIBLE);
            switchAccountLayout.setAccountInfo(getCurrentLoginResult().getUserName());
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            exitLayout.setVisibility(View.GONE);
            //是否要唤起登录
            if (dataStore.getPrimaryAccount() != null && getIntent().getBooleanExtra("login", false)) {
                loginLayout.autoLogin();
            }
        }

        // init google plugin
        googlePlugin = new GooglePayProxy(this);
        SdkCore.getInstance().restorePurchases(this, googlePlugin);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googlePlugin.disconnectPayService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
