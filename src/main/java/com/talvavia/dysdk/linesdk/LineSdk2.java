/*
 * Wraps the LINE login SDK. initSdk stores the channel id, opens a private SharedPreferences file
 * and builds the LineApiClient, and toLogin then opens the login screen. The host activity must
 * pass its result to onActivityResult. On success, that method saves the user id, display name and
 * picture URL, then calls the listener's onSuccess, onCancel or onError by reflection.
 * getCurrentAccessToken returns the current token or refreshes it when it has expired, logout
 * clears the saved profile, and the getters read that saved profile.
 */
package com.talvavia.dysdk.linesdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class LineSdk2 {
    /**
     * Used both to start login and to filter onActivityResult, so results with any other request
     * code are ignored.
     */
    private final int REQUEST_CODE_LOGIN = 1110000;
    LineApiClient mLineApiClient;
    /**
     * Null until initSdk or toLogin sets it. While it is null, the profile getters return an empty
     * string and getCurrentAccessToken skips its saved-user check.
     */
    private SharedPreferences sp;
    private final String SP_NAME = "LineSdk2Sp";
    private final String KAY_CURRENT_USER_ID = "LineSdk2_current_userId";
    private final String KAY_CURRENT_DISPLAY_NAME = "LineSdk2_current_displayName";
    private final String KAY_CURRENT_PICTURE_URL = "LineSdk2_current_pictureUrl";
    /**
     * Set only by initSdk with a non-blank value; toLogin refuses to start without it.
     */
    private String channelId;

    public LineSdk2() {
    }

    private void printMsg(String msg) {
        LogHelper.e(getClass().getSimpleName(), msg);
    }

    /**
     * Returns an empty string when there is no client, the client holds no successful token, the
     * saved user id is blank, or a refresh fails. Otherwise it returns the current token or a
     * refreshed one.
     */
    public String getCurrentAccessToken() {
        if (mLineApiClient == null) {
            return "";
        }
        if (null == mLineApiClient.getCurrentAccessToken()) {
            return "";
        }

        if (!mLineApiClient.getCurrentAccessToken().isSuccess()) {
            return "";
        }
        String nowUserId = null;
        if (sp != null) {
            nowUserId = sp.getString(KAY_CURRENT_USER_ID, "");
            // A blank saved user id is what logout leaves behind, so this counts as logged out
            // even if the client still holds a token.
            if ("".equals(nowUserId == null ? "" : nowUserId.trim())) {
                return "";
            }

        }
        long expiredTimeMillis = mLineApiClient.getCurrentAccessToken().getResponseData().getEstimatedExpirationTimeMillis();
        long expiresInMillis = mLineApiClient.getCurrentAccessToken().getResponseData().getExpiresInMillis();
        long issuedClientTimeMillis = mLineApiClient.getCurrentAccessToken().getResponseData().getIssuedClientTimeMillis();

        LineApiResponse<LineAccessToken> currentAccessToken;
        // Compares wall-clock time with the estimated expiry. For example, an expiry 1000 ms ahead
        // keeps the current token, while one already passed calls refreshAccessToken.
        if (System.currentTimeMillis() < expiredTimeMillis) {
            printMsg("token 未过期 失效时间 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(expiredTimeMillis));
            currentAccessToken = mLineApiClient.getCurrentAccessToken();
        } else {
            printMsg("token 已过期 开始刷新token");
            currentAccessToken = mLineApiClient.refreshAccessToken();
            if (!currentAccessToken.isSuccess()) {
                return "";
            }
            printMsg("新token 失效时间 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentAccessToken.getResponseData().getEstimatedExpirationTimeMillis()));
        }
        return currentAccessToken.getResponseData().getAccessToken();
    }

    /**
     * These three getters return what the last successful login saved. They return an empty string
     * before any login, after logout, or when sp is null.
     */
    public String getDisplayName() {
        if (sp == null) return "";
        return sp.getString(KAY_CURRENT_DISPLAY_NAME, "");
    }

    public String getPictureUrl() {
        if (sp == null) return "";
        return sp.getString(KAY_CURRENT_PICTURE_URL, "");
    }

    public String getUserId() {
        if (sp == null) return "";
        return sp.getString(KAY_CURRENT_USER_ID, "");
    }

    /**
     * A null context throws, while a blank channel id only logs and returns, leaving the client
     * unbuilt so toLogin shows a toast. The client is built on the application context so it does
     * not hold on to the caller's activity.
     */
    public void initSdk(Context context, String channelId) {
        if (context == null) throw new NullPointerException("context is null");
        if (channelId == null || channelId.trim().isEmpty()) {
            printMsg("channel id is empty");
            return;
        }
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        this.channelId = channelId;
        printMsg("channelId " + channelId);
        mLineApiClient = new LineApiClientBuilder(context.getApplicationContext(), channelId).build();
    }

    /**
     * Does nothing before the client exists. The saved profile is blanked first, which alone makes
     * getCurrentAccessToken return an empty string. LogoutTask then calls the client's logout on a
     * new thread so the caller does not wait.
     */
    public void logout() {
        if (mLineApiClient != null) {
            if (sp != null) {
                sp.edit().putString(KAY_CURRENT_USER_ID, "").commit();
                sp.edit().putString(KAY_CURRENT_DISPLAY_NAME, "").commit();
                sp.edit().putString(KAY_CURRENT_PICTURE_URL, "").commit();
            }
            new Thread(new LogoutTask(this)).start();
        }
    }

    /**
     * sdkLoginListener is typed as Object and reached through public methods looked up by name:
     * onSuccess(JSONObject), onCancel() and onError(String). A listener without the matching
     * method only causes a printed stack trace. With a null listener, a successful login still
     * saves the profile.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Object sdkLoginListener) {
        if (requestCode != REQUEST_CODE_LOGIN) {
            return;
        }
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        switch (result.getResponseCode()) {

            case SUCCESS:
                String accessToken = result.getLineCredential().getAccessToken().getAccessToken();
                String userId = result.getLineProfile().getUserId();
                String displayName = result.getLineProfile().getDisplayName();
                // A missing picture URL is stored and reported as an empty string.
                String pictureUrl = result.getLineProfile().getPictureUrl() == null ? "" : result.getLineProfile().getPictureUrl().toString();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("accessToken", accessToken);
                    jsonObject.put("userId", userId);
                    jsonObject.put("displayName", displayName);
                    jsonObject.put("pictureUrl", pictureUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                printMsg(" " + jsonObject.toString());
                if (sp != null) {
                    sp.edit().putString(KAY_CURRENT_USER_ID, userId).commit();
                    sp.edit().putString(KAY_CURRENT_DISPLAY_NAME, displayName).commit();
                    sp.edit().putString(KAY_CURRENT_PICTURE_URL, pictureUrl).commit();
                }
                if (sdkLoginListener == null) {
                    return;
                }
                // the listener's callbacks are looked up by name
                try {
                    Method mth = null;
                    mth = sdkLoginListener.getClass().getMethod("onSuccess", JSONObject.class);
                    mth.setAccessible(true);
                    mth.invoke(sdkLoginListener, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case CANCEL:
                printMsg(" " + "Login canceled by user");
                if (sdkLoginListener == null) {
                    return;
                }
                try {
                    Method mth = null;
                    mth = sdkLoginListener.getClass().getMethod("onCancel");
                    mth.setAccessible(true);
                    mth.invoke(sdkLoginListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                // Every response code other than SUCCESS and CANCEL lands here and reports the
                // message from the error data.
                String errorMsg = result.getErrorData().getMessage();
                printMsg(" " + errorMsg);
                if (sdkLoginListener == null) {
                    return;
                }
                try {
                    Method mth = null;
                    mth = sdkLoginListener.getClass().getMethod("onError", String.class);
                    mth.setAccessible(true);
                    mth.invoke(sdkLoginListener, errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    public void share(Activity activity, String msg) {
        if (activity == null) throw new NullPointerException("activity is null");
        String tip = "";
        try {
            String text = msg == null ? "" : msg.trim();
            final Uri uri = Uri.parse("line://msg/text/" + Uri.encode(text));
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return;
        } catch (ActivityNotFoundException noLine) {
            tip = "Line client not installed";
        } catch (Exception e) {
            tip = "error: " + e.getMessage();
        }
        ToastUtils.showToast(activity, tip);
    }

    /**
     * Needs a prior initSdk with a valid channel id, or it shows a toast and returns. It opens the
     * preferences itself if they are missing so the result handler can save the profile, and it
     * asks only for the profile scope.
     */
    public void toLogin(Activity activity) {
        if (activity == null) throw new NullPointerException("activity is null");
        if (channelId == null || channelId.trim().isEmpty()) {
            ToastUtils.showToast(activity, "请先初始化");
            return;
        }
        if (sp == null) {
            sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        try {
            activity.startActivityForResult(LineLoginApi.getLoginIntent(activity, channelId, Arrays.asList("profile")), REQUEST_CODE_LOGIN);
        } catch (Exception e) {
            Log.e("ERROR", e.toString());
            ToastUtils.showToast(activity, e.toString());
        }
    }


}
