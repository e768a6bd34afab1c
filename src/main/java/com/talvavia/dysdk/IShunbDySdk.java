/*
 * Declares the public surface of the SDK on top of the event-reporting calls it inherits from
 * SdkCommands: init, listener registration, lifecycle hooks, login, exit, payment, role upload and
 * sharing. Results come back through the ShunbDySdkListener callbacks that are passed in or
 * registered here.
 */
package com.talvavia.dysdk;

import android.app.Activity;

import com.talvavia.dysdk.entity.InitParams;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.RoleData;

/**
 * Shunb游戏sdk对外方法接口
 */
public interface IShunbDySdk extends SdkCommands {

    /**
     * Shunb游戏sdk初始化
     */
    void initSdk(Activity activity, ShunbDySdkListener.InitListener initListener);

    void setLoginListener(ShunbDySdkListener.LoginListener loginListener);

    void setLogoutListener(ShunbDySdkListener.LogoutListener logoutListener);

    /**
     * The boolean lets the caller choose enableFloatView; ShunbDySdk's one-argument form passes
     * true.
     */
    void setLogoutListener(ShunbDySdkListener.LogoutListener logoutListener, boolean enableFloatView);

    void setExitListener(ShunbDySdkListener.ExitListener exitListener);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void showLoginDialog(Activity context, boolean ischecklogin);


    void showExitDialog(Activity context);

    void pay(Activity activity, PayParams params, ShunbDySdkListener.PayListener payListener);

    /**
     * 获取用户id token
     */
    LoginResult getLoginResult();

    boolean isLogin();

    void uploadRoleInfo(RoleData roleData, ShunbDySdkListener.UploadRoleDataListener uploadRoleDataListener);

    void showCafeUI(Activity activity);

    void showShareDialog(Activity activity);

    void facebookShare(Activity activity, ShunbDySdkListener.ShareListener shareListener);

    void twitterShare(Activity activity);

    void lineShare(Activity activity);

    /**
     * ShunbDySdk hands back getInitResult().copy() rather than its delegate's own object.
     */
    InitResult getInitResult();

    /**
     * Overload that also takes InitParams; ShunbDySdk forwards both forms unchanged to its
     * delegate.
     */
    void initSdk(Activity activity, InitParams initParams, ShunbDySdkListener.InitListener initListener);

}
