/*
 * Public entry point: a singleton facade that forwards every IShunbDySdk call to the SdkCore
 * instance, which the constructor captures once. The enum holder builds the single ShunbDySdk when
 * Singleton is first initialized, so getInstance always returns the same object. Nearly every
 * method passes its arguments straight through. The exceptions are the one-argument
 * setLogoutListener, which supplies true for enableFloatView, and the two result getters, which
 * return clone() or copy() of the delegate's result instead of the object itself.
 */
package com.talvavia.dysdk;

import android.app.Activity;

import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.entity.InitParams;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.RoleData;

/**
 * Shunb游戏sdk对外方法接口
 */
public final class ShunbDySdk implements IShunbDySdk {
    /**
     * Assigned only in the constructor from SdkCore.getInstance(), and every public method routes
     * through it.
     */
    private IShunbDySdk delegate;

    /**
     * Private so the enum holder is the only creator; SdkCore.getInstance() must succeed when this
     * runs.
     */
    private ShunbDySdk() {
        delegate = SdkCore.getInstance();
    }

    /**
     * Returns the interface type, so callers see only IShunbDySdk members; the first call triggers
     * Singleton initialization and, through it, SdkCore.getInstance().
     */
    public static IShunbDySdk getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * Shunb游戏sdk初始化
     */
    @Override
    public void initSdk(Activity activity, ShunbDySdkListener.InitListener initListener) {
        // Both initSdk overloads pass their arguments straight to SdkCore, with no checks made
        // here.
        delegate.initSdk(activity, initListener);
    }

    @Override
    public void initSdk(Activity activity, InitParams initParams, ShunbDySdkListener.InitListener initListener) {
        delegate.initSdk(activity, initParams, initListener);
    }

    @Override
    public void setLoginListener(ShunbDySdkListener.LoginListener loginListener) {
        delegate.setLoginListener(loginListener);
    }

    @Override
    public void setLogoutListener(ShunbDySdkListener.LogoutListener logoutListener) {
        // Defaults enableFloatView to true; callers who want false must use the two-argument
        // overload.
        this.setLogoutListener(logoutListener, true);
    }

    @Override
    public void setLogoutListener(ShunbDySdkListener.LogoutListener logoutListener, boolean enableFloatView) {
        delegate.setLogoutListener(logoutListener, enableFloatView);
    }

    @Override
    public void setExitListener(ShunbDySdkListener.ExitListener exitListener) {
        delegate.setExitListener(exitListener);
    }

    @Override
    public void onResume(Activity activity) {
        delegate.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        delegate.onPause(activity);
    }

    @Override
    public void showLoginDialog(Activity context, boolean ischecklogin) {
        delegate.showLoginDialog(context, ischecklogin);
    }


    @Override
    public void showExitDialog(Activity context) {
        delegate.showExitDialog(context);
    }

    @Override
    public void pay(Activity activity, PayParams params, ShunbDySdkListener.PayListener payListener) {
        delegate.pay(activity, params, payListener);
    }

    @Override
    public LoginResult getLoginResult() {
        // The delegate must return a non-null result, because clone() is invoked on it directly;
        // the caller receives the clone, not the delegate's object.
        return delegate.getLoginResult().clone();
    }

    @Override
    public boolean isLogin() {
        return delegate.isLogin();
    }

    @Override
    public void uploadRoleInfo(RoleData roleData, ShunbDySdkListener.UploadRoleDataListener uploadRoleDataListener) {
        delegate.uploadRoleInfo(roleData, uploadRoleDataListener);
    }

    @Override
    public void showCafeUI(Activity activity) {
        delegate.showCafeUI(activity);
    }

    @Override
    public void showShareDialog(Activity activity) {
        delegate.showShareDialog(activity);
    }

    @Override
    public void facebookShare(Activity activity, ShunbDySdkListener.ShareListener shareListener) {
        delegate.facebookShare(activity, shareListener);
    }

    @Override
    public void twitterShare(Activity activity) {
        delegate.twitterShare(activity);
    }

    @Override
    public void lineShare(Activity activity) {
        delegate.lineShare(activity);
    }

    @Override
    public InitResult getInitResult() {
        // Same rule as getLoginResult: the delegate's result must be non-null, and what reaches
        // the caller is the value of copy().
        return delegate.getInitResult().copy();
    }

    @Override
    public void uploadRole() {
        delegate.uploadRole();
    }

    @Override
    public void enterGame() {
        delegate.enterGame();
    }

    @Override
    public void enterOrCreateGonghui() {
        delegate.enterOrCreateGonghui();
    }

    @Override
    public void startTutorial() {
        delegate.startTutorial();
    }

    @Override
    public void special1() {
        delegate.special1();
    }

    @Override
    public void uploadCompletedTutorial(String tutorialId, String tutorialName, boolean success) {
        delegate.uploadCompletedTutorial(tutorialId, tutorialName, success);
    }

    /**
     * 内购 浏览
     */
    @Override
    public void uploadViewedContent(String productId, String prodName, String brand, Currency currency, double prodPrice) {
        delegate.uploadViewedContent(productId, prodName, brand, currency, prodPrice);
    }

    /**
     * 内购 花费
     */
    @Override
    public void uploadSpentCredits(String productId, String prodName, String brand, double prodPrice) {
        delegate.uploadSpentCredits(productId, prodName, brand, prodPrice);
    }

    /**
     * 首付
     */
    @Override
    public void firstTotalPay(Currency currency, float money) {
        // The money parameter corresponds to payQuantity in SdkCommands and passes through as the
        // same float.
        delegate.firstTotalPay(currency, money);
    }

    @Override
    public void buyZhiZunCard(Currency currency, float money) {
        delegate.buyZhiZunCard(currency, money);
    }

    /**
     * 关卡
     */
    @Override
    public void uploadPassNum(int currentRoleLev) {
        delegate.uploadPassNum(currentRoleLev);
    }

    @Override
    public void uploadAchievedLevel(String levelName) {
        delegate.uploadAchievedLevel(levelName);
    }

    @Override
    public void uploadUnlockedAchievement(String achievement) {
        delegate.uploadUnlockedAchievement(achievement);
    }

    /**
     * 登陆n天
     */
    @Override
    public void keepLogin2() {
        delegate.keepLogin2();
    }

    @Override
    public void keepLogin3() {
        delegate.keepLogin3();
    }

    @Override
    public void keepLogin7() {
        delegate.keepLogin7();
    }

    @Override
    public void initLoadCompleted() {
        delegate.initLoadCompleted();
    }

    /**
     * Enum-based holder: the JVM initializes Singleton once, under its own class-initialization
     * locking, so concurrent first calls still yield a single ShunbDySdk.
     */
    private enum Singleton {
        INSTANCE;
        private IShunbDySdk singleton;

        Singleton() {
            // Runs the private constructor, so a failure in SdkCore.getInstance() surfaces as
            // ExceptionInInitializerError on the first getInstance call.
            singleton = new ShunbDySdk();
        }

        public IShunbDySdk getInstance() {
            return singleton;
        }
    }
}
