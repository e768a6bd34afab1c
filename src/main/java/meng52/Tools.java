/*
 * Holds the static methods the page reaches through BindingJs reflection, each public, static and
 * taking one String, plus the SDK wiring. Everything depends on mMainActivity, which
 * MainActivity.onCreate sets before calling init. init registers the login, logout and exit
 * listeners and then starts SDK initialisation. Replies go back to the page through
 * BindingJs.callJs under a method name, and pay and savePlayerInfo parse JSON from the page and
 * forward it to the SDK.
 */
package meng52;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ShunbDySdkListener;
import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.LogoutResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.entity.RoleData;

import org.json.JSONObject;

public class Tools {
    private static final String TAG = "Tools";
    /**
     * Typed as Activity, so callbacks test instanceof MainActivity before calling its reLoad and
     * loginSuccess.
     */
    public static Activity mMainActivity = null;

    /**
     * initSDK appends chName to its reply, and MainActivity.getURLjson appends chName_package to
     * the package name to form its config key.
     */
    public static String chName = "";
    public static String chName_package = "";

    public static void hideFloat(){
    }

    public static void showFloat(){
    }

    public static void alert(String jsonStr){
        Log.i("----测试映射---","onPayResult: "+ jsonStr);
    }

    public static void checkUpdate(String jsonStr){
        Log.i(TAG, "checkUpdate: "+ jsonStr);
    }

    /**
     * Always replies 1, whatever the argument.
     */
    public static void checkPackage(String jsonStr){
        BindingJs.callJs("checkPackage",1);
    }

    /**
     * Opens the URL in whatever app handles a VIEW intent; a failure such as no matching app is
     * only logged.
     */
    public static void other_fun(final String downURL) {
        try {
            Intent downloadApk = new Intent();
            downloadApk.setAction("android.intent.action.VIEW");
            downloadApk.setData(Uri.parse(downURL));
            mMainActivity.startActivity(downloadApk);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the package name. It takes no String, so the bridge's getMethod lookup cannot reach
     * it.
     */
    public static String getAppName() {
        return mMainActivity.getPackageName();
    }

    /**
     * Replies with the version code as a string, so 12 becomes "12". NoSuchMethodError is caught
     * separately because it is an Error, which the Exception clause does not cover.
     */
    public static void force_update_check(String str) {
        PackageManager manager = mMainActivity.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mMainActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
            String versionCode= ""+info.versionCode;
            BindingJs.callJs("force_update_check",versionCode);
        }catch (Exception e){
            e.printStackTrace();
        }catch(NoSuchMethodError err){
            err.printStackTrace();
        }
    }

    /**
     * Needs url, title, msg and btn_ok; a missing key throws and the empty catch shows nothing.
     * The dialog has only the OK button, which opens url through other_fun, and tapping outside
     * cannot close it.
     */
    public static void force_update_link(String jsonStr) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            final String url = root.getString("url");
            AlertDialog.Builder builder = new AlertDialog.Builder(mMainActivity);
            AlertDialog dialog = builder.setTitle(root.getString("title"))
                    .setMessage(root.getString("msg"))//内容
                    .setPositiveButton(root.getString("btn_ok"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            other_fun(url);
                        }
                    })//按钮1
                    .show();
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
        }
    }


    /**
     * getDeviceId throws SecurityException without the phone-state permission and can return null.
     * Both cases fall back to the ANDROID_ID setting, and the result is sent back as getPhoneID.
     */
    public static void getPhoneID(String jsonStr) {
        String deviceId = "";
        try {
            deviceId =((TelephonyManager) mMainActivity.getSystemService(mMainActivity.TELEPHONY_SERVICE)).getDeviceId();
            if (deviceId == null) {
                deviceId = Settings.Secure.getString(mMainActivity.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        } catch (SecurityException e) {
            deviceId = Settings.Secure.getString(mMainActivity.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        BindingJs.callJs("getPhoneID",deviceId);
    }

    public static void init() {
        initSDKData();
    }

    /**
     * Echoes the argument with chName appended, so "abc" with chName "x" comes back as "abcx".
     */
    public static void initSDK(String str){
        BindingJs.callJs("initSDK",str+chName);
    }

    /**
     * Listeners are registered before initSdk so callbacks arriving during or after initialisation
     * find them.
     */
    private static void initSDKData() {
        LogHelper.debug = true;

        ShunbDySdk.getInstance().setLoginListener(
                new ShunbDySdkListener.LoginListener() {

                    @Override
                    public void onLoginCallBack(LoginResult loginResult) {
                        if (loginResult.isSeccuss()) {
                            try {
                                // The token reaches the page as a nested object,
                                // {"method":"login","prama":{"token_string":...}}, because callJs
                                // puts the JSONObject itself.
                                String token_string = loginResult.getToken();
                                JSONObject json = new JSONObject();
                                json.put("token_string", token_string);
                                BindingJs.callJs("login",json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(mMainActivity instanceof MainActivity){
                                ((MainActivity)mMainActivity).loginSuccess();
                            }
                        } else {
                            // On failure the player sees a long toast asking them to re-enter the
                            // game, and the SDK's error message is logged.
                            Toast.makeText(mMainActivity, "登录失败，请重新进入游戏", Toast.LENGTH_LONG).show();
                            Log.i(TAG, "onLoginCallBack error:"+loginResult.getErrorMsg());
                        }
                    }
                });
        ShunbDySdk.getInstance().setLogoutListener(
                new ShunbDySdkListener.LogoutListener() {

                    @Override
                    public void onLogoutCallBack(LogoutResult logoutResult) {
                        Log.i(TAG, "onLogoutCallBack");
                        // An SDK logout reloads the page.
                        if(mMainActivity instanceof MainActivity){
                            ((MainActivity)mMainActivity).reLoad();
                        }
                    }
                },false);
        ShunbDySdk.getInstance().setExitListener(
                new ShunbDySdkListener.ExitListener() {
                    @Override
                    public void onExitCallBack(ExitResult exitResult) {
                    }
                });

        ShunbDySdk.getInstance().initSdk(mMainActivity, new ShunbDySdkListener.InitListener() {
            @Override
            public void onInitCallBack(InitResult initResult) {
                if (!initResult.isSeccuss()){
                    Toast.makeText(mMainActivity, "初始化失败，请重新进入游戏", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    
    public static void login(String str){
        // initLoadCompleted runs right away on the caller's thread, while the login dialog is
        // posted through MainHandler.
        ShunbDySdk.getInstance().initLoadCompleted();
        
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ShunbDySdk.getInstance().showLoginDialog(mMainActivity, false);
            }
        });
    }

    public static void logout(String str){
        // Only reloads the page through MainActivity.reLoad; the SDK is not called here.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if(mMainActivity instanceof MainActivity){
                    ((MainActivity)mMainActivity).reLoad();
                }
            }
        });
    }

    public static void pay(final String jsonStr) {
        try {
            // cporder, goods_name, fee, ext and currency are all required. A missing key or a fee
            // that is not a number throws and ends the method quietly. The viewed-content event is
            // sent before the init and login checks, so it is reported even when the purchase is
            // then skipped without notice.
            JSONObject root = new JSONObject(jsonStr);
            final String out_no = root.getString("cporder");
            final String goods_name = root.getString("goods_name");
            final String fee = root.getString("fee");
            final String ext = root.getString("ext");
            Currency currency = Currency.USD;


            String currencyCode = root.getString("currency");
            // RMB maps to CNY, and any code not listed, such as EUR, falls back to USD.
            if (currencyCode.equals("USD")) {
                currency = Currency.USD;
            } else if (currencyCode.equals("TWD")) {
                currency = Currency.TWD;
            } else if (currencyCode.equals("HKD")) {
                currency = Currency.HKD;
            } else if (currencyCode.equals("RMB")) {
                currency = Currency.CNY;
            } else if (currencyCode.equals("THB")) {
                currency = Currency.THB;
            } else if (currencyCode.equals("VND")) {
                currency = Currency.VND;
            } else if (currencyCode.equals("IDR")) {
                currency = Currency.IDR;
            } else {
                currency = Currency.USD;
            }

            ShunbDySdk.getInstance().uploadViewedContent(goods_name, goods_name, goods_name, currency, Double.parseDouble(fee));

            boolean isInit = ShunbDySdk.getInstance().getInitResult().isSeccuss();
            if(!isInit) return;

            boolean isLogin = ShunbDySdk.getInstance().isLogin();
            if (!isLogin) return;

            // fee is parsed as a float here and as a double for the events, so "4.99" feeds both.
            // ext is wrapped as {"ext":value}.
            final PayParams params = new PayParams();
            params.setModel("1");
            params.setCpOrder(out_no);
            params.setGoodsName(goods_name);
            params.setFee(Float.parseFloat(fee));
            params.setCurrency(currency);
            JSONObject extInfo = new JSONObject();
            try {
                extInfo.put("ext", ext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.setExt(extInfo.toString());

            MainHandler.getInstance().post(new Runnable() {

                @Override
                public void run() {
                    ShunbDySdk
                            .getInstance()
                            .pay(mMainActivity, params,
                                    new ShunbDySdkListener.PayListener() {

                                        @Override
                                        public void onPayCallBack(PayResult payResult) {
                                            if (payResult.isSeccuss()) {
                                                // The "pay219" test must come first, because any
                                                // order containing "pay219" also contains "pay2".
                                                // Orders matching neither only get the spent-credits
                                                // event.
                                                if(params.getCpOrder().contains("pay219")){
                                                    ShunbDySdk.getInstance().buyZhiZunCard(params.getCurrency(),Float.parseFloat(params.getFee()));
                                                }else if (params.getCpOrder().contains("pay2")){
                                                    ShunbDySdk.getInstance().special1();
                                                }

                                                ShunbDySdk.getInstance().uploadSpentCredits(params.getGoodsName(), params.getGoodsName(), params.getGoodsName(),Double.parseDouble(params.getFee()));

                                            }
                                            // The toast shows on both outcomes.
                                            Toast.makeText(mMainActivity,
                                                    payResult.isSeccuss() ? "支付成功" : "支付失败", Toast.LENGTH_LONG)
                                                    .show();
                                        }
                                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pay_alipay(String jsonStr) {
        Log.i(TAG, "pay_alipay:"+jsonStr);
    }

    public static void savePlayerInfo(String jsonStr){
        try {
            // Every key from type through token must be present, or the whole call, role upload
            // included, is skipped.
            JSONObject json = new JSONObject(jsonStr);
            String type = json.getString("type");

            String serverId = json.getString("server_id");
            String serverName = json.getString("server_name");
            String roleId = json.getString("role_id");
            String roleName = json.getString("role_name");
            String level = json.getString("level");
            String vip = json.getString("vip");
            String loginToken = json.getString("token");

            // type picks one event. "0" uploads the role, "1" enters the game, "2" reports the
            // level and at level "3" also tutorial completion, "1000" starts the tutorial, and
            // "2000" uses day, where 1, 2 and 6 send the 2-, 3- and 7-day events. Other types send
            // no event but still upload role data.
            if (type.equals("0")){
                ShunbDySdk.getInstance().uploadRole();
            }else if (type.equals("1")){
                ShunbDySdk.getInstance().enterGame();
            }else if (type.equals("2")){
                ShunbDySdk.getInstance().uploadAchievedLevel(level);
                
                //完成新手教程
                if (level.equals("3")){
                    ShunbDySdk.getInstance().uploadCompletedTutorial("","",true);
                }
            }else if (type.equals("1000")){
                //开始新手教程
                ShunbDySdk.getInstance().startTutorial();
            }else if (type.equals("2000")){
                int day = json.getInt("day");
                if (day==1){
                    //2 留存
                    ShunbDySdk.getInstance().keepLogin2();
                }else if (day==2) {
                    //3 留存
                    ShunbDySdk.getInstance().keepLogin3();
                }else if (day==6){
                    //7 留存
                    ShunbDySdk.getInstance().keepLogin7();
                }
            }

            //上传角色数据
            RoleData roleData = new RoleData();
            // server_id must parse as an int. If it does not, the event above has already been
            // sent but role data is not uploaded.
            roleData.setCpId(readCpId(mMainActivity))
                    .setAppId(readAppId(mMainActivity))
                    .setLevel(level)
                    .setLoginToken(loginToken)
                    .setRoleId(roleId)
                    .setRoleName(roleName)
                    .setServerId(Integer.parseInt(serverId))
                    .setServerName(serverName)
                    .setVip(vip);
            ShunbDySdk.getInstance().uploadRoleInfo(roleData, new ShunbDySdkListener.UploadRoleDataListener() {
                @Override
                public void onCallBack(boolean isSucess, String msg) {
                    // getClass() here names the anonymous listener class, which serves as the log
                    // tag.
                    LogHelper.e(getClass().getSimpleName(), isSucess + " " + msg);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads an integer manifest meta-data entry and returns it as a string. A null context or any
     * exception, such as an app with no meta-data bundle, gives an empty result. A bundle lacking
     * the key gives "0", the default of Bundle.getInt.
     */
    private static String readAppId(Context context){
        if (context == null) {
            return "";
        }
        try {
            return context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(context.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA).metaData
                    .getInt("SHUNBDY_SDK_APP_ID") + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as readAppId for the CP id key, with the same empty and "0" cases.
     */
    private static String readCpId(Context context){
        if (context == null) {
            return "";
        }
        try {
            return context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(context.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA).metaData
                    .getInt("SHUNBDY_SDK_CP_ID") + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
