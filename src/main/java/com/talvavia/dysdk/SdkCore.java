/*
 * Process-wide singleton behind the SDK interface. It checks init, login, pay, share and exit
 * requests against shared state and opens the matching activities. It also sends analytics events
 * to the Facebook, Google, Adjust and AppsFlyer plugins. Init runs in stages: initSdk builds the
 * application-level objects and plugins and may wait for the Google advertising id. Then
 * prepareInit fetches the deferred app link, and doInit shows a loading dialog and calls the
 * server. initResult, loginResult, roleData and sdkServerId are read by pay and the show methods
 * to decide whether to proceed. initSdk, pay, showLoginDialog, showExitDialog, showShareDialog and
 * showUserCenter throw when called off the main thread.
 */
package com.talvavia.dysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.talvavia.dysdk.business.BusinessApi;
import com.talvavia.dysdk.business.BusinessApiSingleton;
import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.common.GoogleItemType;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.common.ui.dialog.ProgressDialog;
import com.talvavia.dysdk.common.utils.CommonUtils;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.DataManagerProxy;
import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.InitParams;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.LogoutResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.entity.RoleData;
import com.talvavia.dysdk.file.AppInfoHelper;
import com.talvavia.dysdk.file.ParamSigner;
import com.talvavia.dysdk.model.OrderUploadTask;
import com.talvavia.dysdk.plugins.adjust.AdjustPlugin;
import com.talvavia.dysdk.plugins.appsflyer.AppsFlyerPlugin;
import com.talvavia.dysdk.plugins.cafe.CafePlugin;
import com.talvavia.dysdk.plugins.facebook.FacebookSdkProxy;
import com.talvavia.dysdk.plugins.google.GooglePayProxy;
import com.talvavia.dysdk.plugins.google.GoogleSdkProxy;
import com.talvavia.dysdk.plugins.linesdk.LineSdkProxy;
import com.talvavia.dysdk.plugins.twitter.TwitterPlugin;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.talvavia.dysdk.ui.activity.Share3Activity;
import com.talvavia.dysdk.ui.activity.ShareActivity;
import com.talvavia.dysdk.ui.activity.UserActivity;
import com.talvavia.dysdk.ui.dialog.PayProcessDialog;
import com.talvavia.dysdk.ui.widget.FloatView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SdkCore implements IShunbDySdk {
    final String tag = SdkCore.class.getSimpleName();
    BusinessApi businessClient;
    private ShunbDySdkListener.PayListener payListener;
    private ShunbDySdkListener.LogoutListener logoutListener;
    private ShunbDySdkListener.LoginListener loginListener;
    private ShunbDySdkListener.ExitListener exitListener;
    private ShunbDySdkListener.ShareListener shareListener;
    private DataStore purchaseStore;
    private FloatView2 floatView;
    /**
     * Defaults to true. The one-argument setLogoutListener keeps it true, the two-argument form
     * sets it, and isLogoutCancelable reads it.
     */
    private boolean logoutCancelable = true;
    FacebookSdkProxy facebookPlugin;
    GoogleSdkProxy googlePlugin;
    AdjustPlugin adPlugin;
    CafePlugin cafePlugin;
    /**
     * Package-private with a default of 3; getGoogleInappPayVersion returns it as stored.
     */
    int googleInappPayVersion = 3;
    String googleClientId = "";
    String deeplink = "";
    /**
     * Default "gat"; getDist writes that default back whenever the stored value is null or blank.
     */
    String dist = "gat";
    /**
     * Keys are ParamSigner signatures of stored order maps. restorePurchases skips any order whose
     * key is already present, so each distinct order gets at most one upload task from it.
     */
    final Map<String, OrderUploadTask> processedPurchases = new HashMap<>();
    String sdkServerId = "-1";
    private RoleData roleData;
    /**
     * Registered on the application in initSdk, and unregistered during a successful exit when
     * init had succeeded.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityTracker(this);
    /**
     * Posted on the main handler by uploadRoleInfo, which first removes any pending copy so at
     * most one is queued.
     */
    private Runnable refreshRoleTask = new RoleUploadRunnable(this);
    private ResourceIds resourceIds;
    /**
     * Instance field initializers run before this body whatever their position, so initResult,
     * declared further down, already exists here. The handler is bound to the main looper, so
     * tasks posted to it run on the UI thread. Adjust, Cafe, Line and Twitter plugins exist from
     * construction. Facebook, Google and AppsFlyer stay null until initSdk, and the fan-out
     * methods below null-check only those three.
     */
    private SdkCore() {
        initResult.setStatus(InitResult.Status.UNINIT);
        loginResult = new LoginResult();
        loginResult.setStatus(LoginResult.Status.NONE);
        loginResult.setErrorMsg("未登录");
        handler = new Handler(Looper.getMainLooper());
        adPlugin = new AdjustPlugin();
        cafePlugin = new CafePlugin();
        lineSdkPlugin = new LineSdkProxy();
        twitterPlugin = new TwitterPlugin();
    }
    /**
     * The JVM creates instance when getInstance first touches this holder class, and class
     * initialization runs once even under concurrent first calls.
     */
    private static class SingletonHolder {
        public static SdkCore instance = new SdkCore();
    }

    public static SdkCore getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * Stores loginResult.clone() rather than the caller's object. A null argument keeps the
     * current result, and either way the stored result is returned.
     */
    public LoginResult updateLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult == null ? this.loginResult : loginResult.clone();
        return this.loginResult;
    }
    /**
     * Does nothing until initSdk has created the Google plugin.
     */
    public void trackGoogleRevenue(double price,Currency currency){
        if (googlePlugin==null){
            return;
        }
        googlePlugin.uploadPurchase(price,currency);
    }
    public void showUserCenter(Activity activity){
        checkMainThread();
        if (activity==null){
            throw new RuntimeException("activity is null");
        }
        // Only UNINIT and ING are answered with a toast; a failed init falls through to the login
        // check below.
        if (initResult.getStatus()==InitResult.Status.ING||initResult.getStatus()==InitResult.Status.UNINIT){
            showToast(initResult.getStatus().desc());
            return;
        }
        // Only a SECCUSS login opens UserActivity. Otherwise only a log line is written, carrying
        // the init error message when init did not succeed.
        if (loginResult.getStatus()==LoginResult.Status.SECCUSS){
            Intent intent=new Intent(activity, UserActivity.class);
            activity.startActivity(intent);
        }else {
            LogHelper.e(tag, initResult.isSeccuss() ?"未登录":initResult.getErrorMsg());
        }
    }
    public void handleExitResult(Activity activity,ExitResult exitResult){
        handleExitResult(activity,exitResult,true);
    }
    /**
     * finish decides whether the calling activity is closed first. With no exit listener set, the
     * method returns before any teardown, so even a successful result leaves the process running.
     */
    public void handleExitResult(Activity activity,ExitResult exitResult,boolean finish){
        if (finish){
            activity.finish();
        }
        if (exitListener==null){
            return;
        }
        exitListener.onExitCallBack(exitResult);
        // A successful result tears the app down in this order: finish every tracked activity,
        // drop the lifecycle callbacks, reset the init status, then kill the process.
        if (exitResult.isSeccuss()){
            LogHelper.i(tag, "exitApp");
            // Removing index 0 until the list is empty visits each entry once; null entries and
            // activities already finishing are skipped.
            while (activities.size()>0){
                Activity remove = activities.remove(0);
                if(remove != null&&!remove.isFinishing()){
                    LogHelper.e("exitApp",remove.getComponentName().getShortClassName());
                    remove.finish();
                }
            }
            // Callbacks are unregistered only when init succeeded and initSdk has set application.
            if (initResult.isSeccuss()&&application!=null)
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            initResult.setStatus(InitResult.Status.UNINIT);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * Finishes the activity before anything else, so activity must be non-null. Only a successful
     * logout changes the login status, to LOGOUT, and the listener is told either way when set.
     */
    public void handleLogoutResult(Activity activity, LogoutResult logoutResult) {
        activity.finish();
        if (logoutResult.isSeccuss()) {
            loginResult.setStatus(LoginResult.Status.LOGOUT);
        }
        if (logoutListener == null)
            return;
        logoutListener.onLogoutCallBack(logoutResult);
    }

    /**
     * The listener is cleared after one callback, so each pay call gets at most one result; a
     * later result without a new pay call is dropped.
     */
    public void handlePayResult(Activity activity, PayResult payResult,boolean finish) {
        if (finish){
            activity.finish();
        }
        if (payListener == null)
            return;
        payListener.onPayCallBack(payResult);
        payListener = null;
    }
    Handler handler;
    // Re-sends locally stored orders that are not already being processed, then queries pending in-app purchases
    public void restorePurchases(final Activity activity,final GooglePayProxy googlePay){
        // Before initSdk sets purchaseStore this returns at once, which skips the Google purchase
        // query too.
        if (purchaseStore == null) {
            return;
        }
        List<Map<String, String>> maps = purchaseStore.getMaps();
        if (maps != null && maps.size() > 0) {
            for (Map<String, String> map : maps) {
                if (map==null) continue;
                // The signature is the dedupe key: two stored maps that sign the same are handled
                // as one order.
                String sign = ParamSigner.signParams(map);
                if (!processedPurchases.containsKey(sign)) {
                    OrderUploadTask uploadTask = new OrderUploadTask(application, map);
                    uploadTask.setCallback(new PurchaseCleanupCallback(this));
                    // The key is stored before run() is called, so a repeat restorePurchases skips
                    // this order whether or not its upload has finished.
                    processedPurchases.put(sign, uploadTask);
                    uploadTask.run();
                }
            }
        }
        if (googlePay!=null){
            // Pending in-app purchases are queried after the local orders, and the answer goes to
            // PurchaseQueryListener.
            googlePay.uploadPurchases(GoogleItemType.ITEM_TYPE_INAPP, new PurchaseQueryListener(this));
        }
    }

    /**
     * Hands the listener loginResult.clone() rather than the stored object; finish closes the
     * given activity first.
     */
    public void handleLoginResult(Activity activity, boolean finish) {
        if (finish){
            activity.finish();
        }
        if (loginListener == null)
            return;
        loginListener.onLoginCallBack(loginResult.clone());
    }
    public void setShareListener(ShunbDySdkListener.ShareListener shareListener) {
        this.shareListener = shareListener;
    }
    /**
     * Adjust is called without a null check because the constructor always creates it.
     */
    public void logPurchase(Currency currency,double price){
        if (facebookPlugin!=null){
            facebookPlugin.uploadOrder(currency,price);
        }
        if (googlePlugin!=null){
            googlePlugin.uploadOrder(currency,price);
        }
        adPlugin.uploadOrder(currency,price);
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadOrder(currency,price);
        }
    }

    /**
     * Same one-shot delivery as handlePayResult, but without finishing any activity.
     */
    public void notifyPayResult(PayResult payResult) {
        if (payListener == null)
            return;
        payListener.onPayCallBack(payResult);
        payListener = null;
    }

    public ShunbDySdkListener.ShareListener getShareListener() {
        return shareListener;
    }

    public void trackFacebookRevenue(double price, Currency currency) {
        if (facebookPlugin!=null){
            facebookPlugin.uploadPurchase(price,currency);
        }
    }

    public void closeLogin(Activity activity) {
        handleLoginResult(activity,true);
    }

    /**
     * Unlike logPurchase and the upload methods, this event does not reach Adjust.
     */
    @Override
    public void buyZhiZunCard(Currency currency, float price) {
        if (facebookPlugin!=null)
        facebookPlugin.buyZhiZunCard(currency, price);
        if (googlePlugin!=null)
        googlePlugin.buyZhiZunCard(currency,price);
        if (appsFlyerPlugin!=null)
            appsFlyerPlugin.buyZhiZunCard(currency,price);
    }

    public void trackOtherRevenue(double price, Currency currency) {
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadPurchase(price,currency);
        }
    }

    /**
     * Same as showCafeUI: both go straight to the Cafe plugin with no thread, init or login check.
     */
    public void showCafe(Activity activity) {
        cafePlugin.showSdkUI(activity);
    }

    public boolean isLogoutCancelable() {
        return logoutCancelable;
    }
    public int getGoogleInappPayVersion(){
        return googleInappPayVersion;
    }

    public void trackAdRevenue(double price, Currency currency) {
        adPlugin.uploadPurchase(price,currency);
    }
    public String getGoogleClientId(){
        // A null or blank id becomes "". Anything else is returned trimmed, while the stored
        // value is left untrimmed.
        return (googleClientId==null||googleClientId.trim().isEmpty())?"":googleClientId.trim();
    }

    /**
     * Adjust only, through its Google-specific upload rather than the uploadPurchase used by
     * trackAdRevenue.
     */
    public void trackAdGoogleRevenue(double price, Currency currency) {
        adPlugin.uploadPurchaseOfGoogle(price,currency);
    }

    @Override
    public void enterGame() {
        if (facebookPlugin!=null)
            facebookPlugin.enterGame();
        if (googlePlugin!=null){
            googlePlugin.enterGame();
        }
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.enterGame();
        }
    }

    @Override
    public void enterOrCreateGonghui() {
        if (facebookPlugin!=null)
            facebookPlugin.enterOrCreateGuild();
        if (googlePlugin!=null){
            googlePlugin.enterOrCreateGonghui();
        }
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.enterOrCreateGonghui();
        }
    }
    /**
     * A null or blank value is replaced by "gat" and written back. A non-blank value is returned
     * untrimmed, so " x " stays " x ", unlike getGoogleClientId.
     */
    public String getDist(){
        dist=(dist==null||dist.trim().isEmpty())?"gat":dist;
        return dist;
    }
    @Override
    public void facebookShare(Activity activity, ShunbDySdkListener.ShareListener shareListener) {
        this.shareListener = shareListener;
        if (activity==null){
            throw new NullPointerException("activity is null");
        }
        Intent intent=new Intent(activity, Share3Activity.class);
        intent.putExtra("shareType",0);
        activity.startActivity(intent);
    }


    @Override
    public void firstTotalPay(Currency currency, float price) {
        if (facebookPlugin!=null)
            facebookPlugin.firstTotalPay(currency,price);
        if (googlePlugin!=null){
            googlePlugin.firstTotalPay(currency,price);
        }
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.firstTotalPay(currency,price);
        }
    }

    public void uploadLogin() {
        if (facebookPlugin!=null)
            facebookPlugin.uploadLogin();
        if (googlePlugin!=null){
            googlePlugin.uploadLogin();
        }
        adPlugin.uploadLogin();
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadLogin();
        }
    }

    @Override
    public InitResult getInitResult() {
        return  initResult;
    }

    @Override
    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void uploadNormalRegister() {
        if (facebookPlugin!=null)
            facebookPlugin.uploadNormalRegister();
        if (googlePlugin!=null){
            googlePlugin.uploadNormalRegister();
        }
        adPlugin.uploadNormalRegister();
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadNormalRegister();
        }
    }

    public void uploadOneKeyRegister() {
        if (facebookPlugin!=null)
            facebookPlugin.uploadOneKeyRegister();
        if (googlePlugin!=null){
            googlePlugin.uploadOneKeyRegister();
        }
        adPlugin.uploadOneKeyRegister();
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadOneKeyRegister();
        }
    }
    @Override
    public void initLoadCompleted() {
        if (facebookPlugin!=null)
            facebookPlugin.notifyInitLoadCompleted();
        if (googlePlugin!=null){
            googlePlugin.initLoadCompleted();
        }
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.initLoadCompleted();
        }
    }
    @Override
    public void initSdk(Activity activity, ShunbDySdkListener.InitListener initListener) {
        checkMainThread();
        InitParams initParams=new InitParams();
        initParams.setCpId(AppInfoHelper.getCpId(activity));
        initParams.setAppId(AppInfoHelper.getAppId(activity));
        initSdk(activity,initParams, initListener);
    }
    Application application;

    @Override
    public void initSdk(Activity activity, InitParams initParams, ShunbDySdkListener.InitListener initListener) {
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("the activity is null ");
        }
        if (initParams == null) {
            throw new RuntimeException("the initParams is null ");
        }
        if (initListener == null) {
            throw new RuntimeException("the initListener is null");
        }
        // This device id is used when the Google plugin is absent. Otherwise
        // AdvertIdCallback may replace it with the advertising id.
        androidId = Settings.System.getString(activity.getContentResolver(), "android_id");
        logError(initParams.toString());
        // checkValidity returns an empty string when the params are acceptable. Any other text
        // marks init failed and is thrown with a prefix.
        String error = initParams.checkValidity();
        if (!error.isEmpty()) {
            initResult.setFail().setErrorMsg("initParams参数非法  " + error);
            throw new RuntimeException(initResult.getErrorMsg());
        }
        // Only a successful init stops a repeat call. While the status is UNINIT, ING or failed,
        // calling again runs the whole setup once more.
        if (initResult.isSeccuss()) {

            logError("已初始化成功");
            return;
        }
        CommonUtils.init(activity);
        businessClient = BusinessApiSingleton.getInstance(activity.getApplication());
        application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // purchaseStore is what restorePurchases reads, and resourceIds is what doInit and pay use
        // to resolve message strings.
        purchaseStore = DataManagerProxy.getInstance(application);
        resourceIds = new ResourceIds(application);
        facebookPlugin = new FacebookSdkProxy(application);
        facebookPlugin.activateApp(application);
        googlePlugin = new GoogleSdkProxy(application);
        appsFlyerPlugin = new AppsFlyerPlugin(application);
        // Each setup pass resets login to NONE, dropping any earlier login state.
        loginResult.setStatus(LoginResult.Status.NONE);
        loginResult.setErrorMsg("未登录");
        installCrashHandler();
        // Without the Google plugin init goes on at once; otherwise it waits for the
        // advertising-id lookup and continues from AdvertIdCallback.
        if (googlePlugin.isInstanceNull()){
           prepareInit(activity,initParams, initListener);
        }else {
            // AdvertIdCallback stores the id and posts DeferredInitTask on the main handler, which
            // then calls prepareInit.
            googlePlugin.getAdvertId(application,new AdvertIdCallback(this,activity,initParams, initListener));
        }

    }

    /**
     * Emptied by handleExitResult on a successful exit, with each live entry finished.
     */
    List<Activity> activities = new ArrayList<>();
    /**
     * Moves from UNINIT to ING in doInit. A successful exit sets it back to UNINIT just before the
     * process is killed.
     */
    InitResult initResult = new InitResult();
    private LoginResult loginResult;
    AppsFlyerPlugin appsFlyerPlugin;
    /**
     * Starts the deferred app-link fetch, then the server init.
     */
    final void prepareInit(Activity activity,InitParams initParams, ShunbDySdkListener.InitListener initListener){
        fetchDeferredAppLink(activity);
        doInit(activity,initParams, initListener);
    }



    /**
     * Built and shown as non-cancelable by doInit each time that runs.
     */
    ProgressDialog loadingDialog;

    /**
     * Before initSdk sets application, the toast is silently dropped. For example, a pay call made
     * before init that fails the login check shows nothing.
     */
    void showToast(String msg) {
        if (application == null)
            return;
        Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isLogin() {
        return loginResult.isSeccuss();
    }

    public void uploadInvite() {
        if (facebookPlugin!=null)
            facebookPlugin.uploadInvite();
        if (googlePlugin!=null){
            googlePlugin.uploadInvite();
        }
        adPlugin.uploadInvite();
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadInvite();
        }
    }

    public void uploadShare() {
        if (facebookPlugin!=null)
            facebookPlugin.uploadShare();
        if (googlePlugin!=null){
            googlePlugin.uploadShare();
        }
        adPlugin.uploadShare();
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadShare();
        }
    }

    @Override
    public void keepLogin2() {
        if (facebookPlugin!=null)
            facebookPlugin.triggerKeepLogin2();
        if (googlePlugin!=null){
            googlePlugin.keepLogin2();
        }
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.keepLogin2();
        }
    }

    @Override
    public void keepLogin3() {
        if (facebookPlugin!=null)
            facebookPlugin.triggerKeepLogin3();
        if (googlePlugin!=null){
            googlePlugin.keepLogin3();
        }
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.keepLogin3();
        }
    }

    @Override
    public void keepLogin7() {
        if (facebookPlugin!=null)
            facebookPlugin.triggerKeepLogin7();
        if (googlePlugin!=null){
            googlePlugin.keepLogin7();
        }
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.keepLogin7();
        }
    }

    String androidId;
    /**
     * Holds the system-settings value read in initSdk, replaced by AdvertIdCallback when it
     * receives a non-blank advertising id. It is null before initSdk.
     */
    public String getAndroidId(){
        return androidId;
    }

    @Override
    public void lineShare( Activity activity) {
        if (activity==null){
            throw new NullPointerException("activity is null");
        }
        Intent intent=new Intent(activity, Share3Activity.class);
        intent.putExtra("shareType",2);
        activity.startActivity(intent);
    }

    /**
     * Needs facebookPlugin, so it can run only after initSdk created it; the link data arrives in
     * FacebookDeferredLinkCallback.
     */
    private void fetchDeferredAppLink(Activity activity) {
        facebookPlugin.fetchDeferredAppLinkData(activity,new FacebookDeferredLinkCallback(this));
    }
    /**
     * Sends nothing unless logged in. deeplink goes out as currently stored, "" by default, and
     * the device id is whatever getAndroidId holds at call time.
     */
    public void uploadPlayerInfo() {
        if (!ShunbDySdk.getInstance().isLogin()) return;
        Map<String,String> params=new HashMap<>();
        params.put("game_id",initResult.getAppId());
        params.put("token",loginResult.getToken());
        params.put("deeplink",deeplink);
        params.put("deviceid",getAndroidId());
        businessClient.reportFacebookAdtrace(params,new ResultAcknowledger(this));
    }
    LineSdkProxy lineSdkPlugin;
    TwitterPlugin twitterPlugin;
    public RoleData getRoleData() {
        return roleData;
    }

    public void logoutFacebook() {
        if (facebookPlugin!=null){
            facebookPlugin.logOut();
        }
    }

    /**
     * onPause and onResume only enforce the main thread and do nothing else.
     */
    @Override
    public void onPause(Activity activity) {
        checkMainThread();
    }

    @Override
    public void onResume(Activity activity) {
        checkMainThread();
    }


    void logError(String error) {
        LogHelper.e(tag, error);
    }

    public FacebookSdkProxy getFacebookPlugin() {
        return facebookPlugin;
    }

    /**
     * The status becomes ING only after the dialog is up. The request then sends cpid and
     * cpgameid, and InitResultCallback gets the reply with the same activity and listener. While
     * ING, showLoginDialog, showExitDialog and showUserCenter answer with a toast.
     */
    private void doInit(Activity activity, InitParams params, ShunbDySdkListener.InitListener listener) {
        facebookPlugin.beginInit();
        googlePlugin.beginInit();
        logError("packageName: " + activity.getPackageName());
        logError("inside_sdk_version UI1_2.19.1128_20200403");
        // The cp and app ids copied here are what pay and uploadPlayerInfo later read from
        // initResult.
        initResult.setCpId(params.getCpId()).setAppId(params.getAppId());
        loadingDialog = new ProgressDialog(activity);
        // The message text comes from a resource looked up by name at runtime, so resourceIds
        // must be set, which initSdk does first.
        loadingDialog.setMessage(activity.getResources().getString(resourceIds.getResourceId("shunbdy_sdk_tips_initing")));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        initResult.setStatus(InitResult.Status.ING);
        Map<String, String> map = new HashMap<>();
        map.put("cpid", params.getCpId());
        map.put("cpgameid", params.getAppId());
        businessClient.sdkInit(map, new InitResultCallback(this,activity,listener));
    }
    /**
     * Installs UncaughtLogHandler when no default handler exists. Otherwise
     * ChainedExceptionHandler is given the previous handler, so that handler is not dropped.
     */
    private void installCrashHandler() {
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        if(old == null) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtLogHandler(this));
        } else {
            Thread.setDefaultUncaughtExceptionHandler(new ChainedExceptionHandler(this,old));
        }
    }

    /**
     * Throws unless the current thread is the main looper's thread.
     */
    private static void checkMainThread() {
        if(!isMainThread()) {
            throw new RuntimeException("该方法只能在主线程调用");
        }
    }

    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void pay(Activity activity, PayParams payParams, ShunbDySdkListener.PayListener payListener) {
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }
        if (payParams == null) {
            throw new RuntimeException("params is null");
        }
        // Payment needs a successful login and an uploaded role. An sdkServerId of "-1" means
        // the role upload has not yet given a server id.
        if (!loginResult.isSeccuss()) {
            showToast(loginResult.getErrorMsg());
            return;
        }
        if (roleData == null || "-1".equals(sdkServerId)) {
            showToast(activity.getResources().getString(resourceIds.getResourceId("shunbdy_sdk_tips_not_upload_roledata")));
            return;
        }
        // Fills session values into the caller's params object. The timestamp is whole seconds, so
        // 12345678 ms becomes "12345".
        payParams
                .setToken(getLoginResult().getToken())
                .setCpId(initResult.getCpId())
                .setGameId(initResult.getAppId())
                .setTimestamp((System.currentTimeMillis() / 1000) + "")
                .setRoleId(roleData.getRoleId())
                .setRoleName(roleData.getRoleName())
                .setServerId(roleData.getServerId())
                .setServerName(roleData.getServerName())
                .setSdkServerId(sdkServerId);
        // Stored only after every check passes. It is replaced on each such pay call and cleared
        // after the first result by handlePayResult or notifyPayResult.
        this.payListener = payListener;
        new PayProcessDialog(activity,payParams).show();
    }

    public GoogleSdkProxy getGooglePlugin() {

        return googlePlugin;
    }

    public TwitterPlugin getTwitterPlugin() {
        return twitterPlugin;
    }

    public LineSdkProxy getLinePlugin() {
        return lineSdkPlugin;
    }
    @Override
    public void setExitListener(ShunbDySdkListener.ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void setLoginListener(ShunbDySdkListener.LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void setLogoutListener(ShunbDySdkListener.LogoutListener logoutListener) {
        setLogoutListener(logoutListener,true);
    }
    @Override
    public void setLogoutListener(ShunbDySdkListener.LogoutListener logoutListener, boolean cancelable) {
        this.logoutListener = logoutListener;
        this.logoutCancelable = cancelable;
    }

    @Override
    public void showCafeUI(Activity activity) {
        cafePlugin.showSdkUI(activity);
    }

    @Override
    public void showExitDialog(Activity activity) {
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }
        if (initResult.getStatus() == InitResult.Status.ING) {
            showToast(initResult.getStatus().desc());
            return;
        }
        if (!initResult.isSeccuss()) {
            handleExitResult(activity,new ExitResult().setFail().setErrorMsg(initResult.getStatus().desc()),false);
            return;
        }
        if (!loginResult.isSeccuss()) {
            handleExitResult(activity,new ExitResult().setFail().setErrorMsg(loginResult.getStatus().desc()),false);
            return;
        }
        // With init and login both successful, exit goes through LoginActivity with the exitLogin
        // extra set.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("exitLogin", true);
        activity.startActivity(intent);
    }

    @Override
    public void showLoginDialog(Activity activity, boolean autoLogin) {
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }
        if (initResult.getStatus() == InitResult.Status.ING) {
            showToast(initResult.getStatus().desc());
            return;
        }
        if (!initResult.isSeccuss()) {
            loginResult.setFail().setErrorMsg(initResult.getStatus().desc());
            handleLoginResult(activity,false);
            return;
        }
        if (loginResult.getStatus() == LoginResult.Status.ING) {
            showToast(activity.getResources().getString(resourceIds.getResourceId("shunbdy_sdk_msg_logining")));
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        // autoLogin is passed to LoginActivity as the "login" extra.
        intent.putExtra("login", autoLogin);
        activity.startActivity(intent);
    }

    @Override
    public void showShareDialog(Activity activity) {
        checkMainThread();
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }
        if (!initResult.isSeccuss()) {
            showToast(initResult.getStatus().desc());
            return;
        }
        if (!loginResult.isSeccuss()) {
            showToast(loginResult.getStatus().desc());
            return;
        }
        Intent intent = new Intent(activity, ShareActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void special1() {
        if (facebookPlugin!=null)
            facebookPlugin.triggerSpecial1();
        if (googlePlugin!=null){
            googlePlugin.special1();
        }
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.playSpecial1();
        }
    }

    @Override
    public void startTutorial() {
        if (facebookPlugin!=null)
            facebookPlugin.startTutorial();
        if (googlePlugin!=null){
            googlePlugin.startTutorial();
        }
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.startTutorial();
        }
    }

    @Override
    public void twitterShare(Activity activity) {
        if (activity==null){
            throw new NullPointerException("activity is null");
        }
        Intent intent=new Intent(activity, Share3Activity.class);
        intent.putExtra("shareType",1);
        activity.startActivity(intent);
    }

    @Override
    public void uploadAchievedLevel(String level) {
        if (facebookPlugin!=null)
            facebookPlugin.uploadAchievedLevel(level);
        if (googlePlugin!=null){
            googlePlugin.uploadAchievedLevel(level);
        }
        adPlugin.uploadAchievedLevel(level);
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadAchievedLevel(level);
        }
    }

    @Override
    public void uploadCompletedTutorial(String tutorialId, String tutorialName, boolean success) {
        if (facebookPlugin!=null)
            facebookPlugin.uploadCompletedTutorial(tutorialId, tutorialName, success);
        if (googlePlugin!=null){
            googlePlugin.uploadCompletedTutorial(tutorialId, tutorialName, success);
        }
        // The Adjust plugin gets no tutorial id, name or success arguments.
        adPlugin.uploadCompletedTutorial();
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadCompletedTutorial(tutorialId, tutorialName, success);
        }
    }

    @Override
    public void uploadPassNum(int passNum) {
        if (facebookPlugin!=null)
            facebookPlugin.uploadPassNum(passNum);
        if (googlePlugin!=null){
            googlePlugin.uploadPassNum(passNum);
        }
        adPlugin.uploadPassNum(passNum);
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadPassNum(passNum);
        }
    }

    /**
     * Only AppsFlyer receives this event.
     */
    @Override
    public void uploadRole() {
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadRole();
        }
    }

    @Override
    public void uploadRoleInfo(RoleData roleData, ShunbDySdkListener.UploadRoleDataListener listener) {
        if (!isLogin()) {
            if (listener == null)
                showToast(loginResult.getErrorMsg());
            else
                listener.onCallBack(false, loginResult.getErrorMsg());
            return;
        }
        if (roleData == null) {
            if (listener == null)
                showToast("data is null");
            else
                listener.onCallBack(false, "data is null");
            return;
        }
        this.roleData = roleData;
        businessClient.sdkLoginRole(this.roleData.toParamsMap(), new UploadRoleCallback(this,listener));
        // Removing before posting keeps at most one refreshRoleTask queued, however often roles
        // are uploaded.
        handler.removeCallbacks(refreshRoleTask);
        handler.post(refreshRoleTask);
    }

    /**
     * Each event goes to Adjust unconditionally and to the other three only once initSdk has
     * created them.
     */
    @Override
    public void uploadSpentCredits(String productId, String prodName, String brand, double price) {
        if (facebookPlugin!=null)
            facebookPlugin.uploadSpentCredits(productId, prodName, brand, price);
        if (googlePlugin!=null){
            googlePlugin.uploadSpentCredits(productId, prodName, brand, price);
        }
        adPlugin.uploadSpentCredits(productId, prodName, brand, price);
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadSpentCredits(productId, prodName, brand, price);
        }
    }

    @Override
    public void uploadUnlockedAchievement(String achievement) {
        if (facebookPlugin!=null)
            facebookPlugin.uploadUnlockedAchievement(achievement);
        if (googlePlugin!=null){
            googlePlugin.uploadUnlockedAchievement(achievement);
        }
        adPlugin.uploadUnlockedAchievement(achievement);
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadUnlockedAchievement(achievement);
        }
    }

    @Override
    public void uploadViewedContent(String contentType, String contentId, String contentName, Currency currency, double price) {
        if (facebookPlugin!=null)
            facebookPlugin.uploadViewedContent(contentType, contentId, contentName,currency,price);
        if (googlePlugin!=null){
            googlePlugin.uploadViewedContent(contentType, contentId, contentName,currency,price);
        }
        adPlugin.uploadViewedContent(contentType, contentId, contentName,currency,price);
        if (appsFlyerPlugin!=null){
            appsFlyerPlugin.uploadViewedContent(contentType, contentId, contentName,currency,price);
        }
    }
}
