/*
 * Reads SDK settings from the app manifest's meta-data, queries PackageManager about installed
 * packages, and builds a slash-separated user-agent string with a short MD5-based signature.
 * getCpId, getAppId and isOnline read integer meta-data keys. When reading fails, they show a
 * localized error toast through showConfigError and return a fallback value. buildUserAgentPrefix
 * reads values from the SdkCore and ShunbDySdk singletons, so ShunbDySdk's init result must be
 * available before either user-agent method is called.
 */
package com.talvavia.dysdk.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.common.crypto.CryptoHelper;
import com.talvavia.dysdk.common.crypto.Md5Crypto;
import com.talvavia.dysdk.common.utils.ToastUtils;

import java.util.Locale;

public final class AppInfoHelper {

    public static String buildSignedUserAgent() {
        // The prefix already ends with "/", so the timestamp in seconds becomes the next segment,
        // followed by its own slash.
        StringBuilder ua = buildUserAgentPrefix();
        ua.append(String.valueOf(System.currentTimeMillis() / 1000) + "/");
        // Drops the trailing slash and turns every "/" into "_"; for example, "a/b/1000/" becomes
        // "a_b_1000" before signing.
        String unformattedSign = ua.toString().substring(0, ua.length() - 1).replaceAll("/", "_");
        CryptoHelper cryptoHelper = new CryptoHelper(new Md5Crypto());
        // Only the first 8 characters of the signed text are kept, so encryptToText must return at
        // least 8 characters or substring throws.
        String sign = cryptoHelper.encryptToText(unformattedSign).substring(0, 8);
        // The result has the form prefix + seconds + "/" + the 8-character sign, with no trailing
        // slash.
        ua.append(sign);
        return ua.toString();
    }

    public static String getCpId(Context context) {
        if (context == null) {
            showToast(context, "context is null");
            return "";
        }

        try {
            ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(
                    context.getApplicationContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 when the key is absent, so a missing CP id gives "0" rather
            // than an error. A manifest with no meta-data makes metaData null, and the catch below
            // handles it.
            int cpId = applicationInfo.metaData.getInt("SHUNBDY_SDK_CP_ID");

            return cpId + "";
        } catch (Exception e) {
            e.printStackTrace();
            // The message is looked up by resource name, not by a compiled resource id.
            showConfigError(context, "shunbdy_sdk_msg_fail_read_config_exception");
            return "";
        }
    }

    /**
     * 判断该包名的appe是否已经安装
     *
     * @param context
     * @param pkgName
     * @return true 安装， false 未安装
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (context == null) {
            // Unlike the other helpers here, a null context throws instead of showing a toast.
            throw new NullPointerException("context is null");
        }
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo pkgInfo = null;
        try {
            // A NameNotFoundException means the package is not installed, so it maps to false.
            pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }

        return pkgInfo != null;
    }

    public static long getPackageVersionCode(Context context, String pkgName) {
        // A blank or missing package name gives 0, the same as a package that is not installed.
        if (pkgName == null || pkgName.trim().isEmpty()) {
            return 0;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            // From API 28 the long version code also carries versionCodeMajor in its upper 32
            // bits; older releases only have the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            } else {
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            return 0;
        }

    }


    public static String getAppId(Context context) {
        if (context == null) {
            showToast(context, "context is null");
            return "";
        }
        try {
            ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(
                    context.getApplicationContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            // As with the CP id, a missing key yields "0".
            int appId = applicationInfo.metaData.getInt("SHUNBDY_SDK_APP_ID");
            return appId + "";
        } catch (Exception e) {
            e.printStackTrace();
            showConfigError(context, "shunbdy_sdk_msg_fail_read_config_exception");
            return "";
        }
    }


    public static StringBuilder buildUserAgentPrefix() {
        StringBuilder ua = new StringBuilder();
        // The segments always come in this order, each ending in "/": fixed tags, distribution,
        // language, CP id, app id and Android id. buildSignedUserAgent depends on that trailing
        // slash.
        ua.append("qqy/gdk/");
        ua.append("android/");
        ua.append("2.19.1128/");
        ua.append(SdkCore.getInstance().getDist() + "/");
        ua.append(Locale.getDefault().getLanguage() + "/");
        ua.append(ShunbDySdk.getInstance().getInitResult().getCpId() + "/");
        ua.append(ShunbDySdk.getInstance().getInitResult().getAppId() + "/");
        ua.append(SdkCore.getInstance().getAndroidId() + "/");
        return ua;
    }

    private static void showToast(Context context, String message) {
        ToastUtils.showToast(context, message);
    }


    public static boolean isOnline(Context context) {
        if (context == null) {
            showToast(context, "context is null");
            return false;
        }
        boolean online = false;
        try {
            ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(
                    context.getApplicationContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            // The default of 1 treats a missing key as online. Any other value, such as 0 or 2,
            // means offline, and an exception leaves online false.
            int onlineFlag = applicationInfo.metaData.getInt("SHUNBDY_SDK_ONLINE", 1);
            online = onlineFlag == 1;
        } catch (Exception e) {
            e.printStackTrace();
            showConfigError(context, "shunbdy_sdk_msg_fail_read_config_exception");
        }

        return online;

    }


    public static String getVersionName(Context context) {
        if (context == null) {
            showToast(context, "context is null");
            return "";
        }
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            // Falls back to "1.0.0" if this app's own package cannot be found.
            versionName = "1.0.0";
        }
        return versionName;

    }

    private static void showConfigError(Context context, String error) {
        // Maps the string resource name to an id through ResourceIds and shows its text, so the
        // context must be non-null here.
        ResourceIds resourceIds = new ResourceIds(context);
        int resourceId = resourceIds.getResourceId(error);
        showToast(context, context.getString(resourceId));

    }
}
