/*
 * Reports game and payment events to Firebase Analytics, wraps Google Sign-In, and fetches the
 * advertising id. The public constructor creates the FirebaseAnalytics instance, and each event
 * method returns early when that logger is null. For sign-in, showGoogleLogin launches the sign-in
 * activity and the caller passes the result Intent to getIdToken. getAdvertId either returns the
 * cached id at once or starts an AdvertIdTask thread, which shares lock and advertId with this
 * class and reports back through onGetAdvertIdCallBack.
 */
package com.talvavia.dysdk.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.common.GameEvents;
import com.talvavia.dysdk.common.utils.LogHelper;

import java.lang.reflect.Method;

public final class GoogleSdk2 implements GameEvents {

  /**
   * Leaves logger and handler null, so an instance built this way turns every event method into a
   * no-op.
   */
  private GoogleSdk2() {
  }

  /**
   * A null context throws at once; the handler is bound to the main thread's looper.
   */
  public GoogleSdk2(Context context) {
    if (context == null) {
      throw new NullPointerException("context is null");
    }
    logger = FirebaseAnalytics.getInstance(context);
    handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Logs the caller's name as the event name with no parameters; initSuccess, begainRegister and
   * begainLogin work the same way.
   */
  public void begainInit(String name) {
    if (logger == null) {
      return;
    }
    logger.logEvent(name, null);
  }

  public void initSuccess(String name) {
    if (logger == null) {
      return;
    }
    logger.logEvent(name, null);
  }

  public void begainRegister(String name) {
    if (logger == null) {
      return;
    }
    logger.logEvent(name, null);
  }

  public void begainLogin(String name) {
    if (logger == null) {
      return;
    }
    logger.logEvent(name, null);
  }

  //-----------------------------------------
  public void uploadPassNum(int num) {
    if (logger == null) {
      return;
    }
  }

  public void uploadInvite() {
    if (logger == null) {
      return;
    }
    logger.logEvent("invite", null);
  }

  public void uploadLogin() {
    if (logger == null) {
      return;
    }
    logger.logEvent("login", null);
  }

  /**
   * Both register variants log "Register" and differ only in regWay: "normal" here and "oneKey"
   * below.
   */
  public void uploadNormalRegister() {
    uploadRegister("normal");
  }

  public void uploadOneKeyRegister() {
    uploadRegister("oneKey");
  }

  private void uploadRegister(String regWay) {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("regWay", regWay);
    logger.logEvent("Register", bundle);
  }

  public void uploadShare() {
    if (logger == null) {
      return;
    }
    logger.logEvent("share", null);
  }

  /**
   * Reports a newly created payment order.
   */
  @Override
  public void makePayOrder(Currency currency, float price) {
    // A null currency drops the event silently. The float price is widened to double, so 0.99f
    // arrives as 0.9900000095367432.
    if (logger == null || currency == null) {
      return;
    }
    uploadOrder(currency.getValue(), price);
  }

  /**
   * The same price is stored under both PRICE and VALUE.
   */
  public void uploadOrder(String currency, double price) {
    if (logger == null) {
      return;
    }
    LogHelper.e("uploadOrder", "google uploadOrder price " + price);
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
    bundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
    bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
    logger.logEvent("add_payment_info", bundle);
  }

  public void uploadPurchase(double price, String curencyUnit) {
    if (logger == null) {
      return;
    }
    Bundle bun = new Bundle();
    bun.putString(FirebaseAnalytics.Param.CURRENCY, curencyUnit);
    bun.putDouble(FirebaseAnalytics.Param.PRICE, price);
    bun.putDouble(FirebaseAnalytics.Param.VALUE, price);
    // One call emits two events, "ecommerce_purchase" and "ecommerce_purchase2", with the same
    // bundle.
    logger.logEvent("ecommerce_purchase", bun);
    logger.logEvent("ecommerce_purchase2", bun);
  }

  /**
   * @参数 SpentCredits  消费商品名字
   * @参数 credits_name  消费商品id
   * @参数 credits_type  CMTPA  铜币  道具   时装  活动卷
   * @参数Credits_number 消费数
   */
  public void uploadSpentCredits(
      String SpentCredits, String credits_name, String credits_type, double credits_number) {
    // Parameters map to bundle keys: the name goes to "content", the id to "contentId", the type
    // to "content_type" and the count to "num".
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("content", SpentCredits);
    bundle.putString("contentId", credits_name);
    bundle.putString("content_type", credits_type);
    bundle.putDouble("num", credits_number);
    logger.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
  }

  /**
   * @参数 Achievement_name  完成的成就名
   */
  public void uploadUnlockedAchievement(String Achievement_name) {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("description", Achievement_name);
    logger.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, bundle);
  }

  /**
   * @参数 AchievedLevel_name  达到的等级名
   */
  public void uploadAchievedLevel(String AchievedLevel_name) {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("level", AchievedLevel_name);
    logger.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
  }

  public void uploadViewedContent(
      String contentType, String itemName, String contentID, String currencyUnit, double price) {
    if (logger == null) {
      return;
    }
    // Unlike the order and purchase events, this bundle carries PRICE but no VALUE.
    Bundle bundle = new Bundle();
    bundle.putString("content_type", contentType);
    bundle.putString("content", itemName);
    bundle.putString("contentId", contentID);
    bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyUnit);
    bundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
    logger.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
  }

  public void uploadCompletedTutorial(String content, String contentId, boolean success) {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("content", content);
    bundle.putString("contentId", contentId);
    // The boolean is stored as an int, so true becomes 1 and false becomes 0.
    bundle.putInt("success", success ? 1 : 0);
    logger.logEvent("tutorial_complete", bundle);
  }

  @Override
  public void startTutorial() {
    if (logger == null) {
      return;
    }
    // The fixed-name events from here on each send an empty bundle, not null.
    Bundle bundle = new Bundle();
    logger.logEvent("StartTutorial", bundle);
  }

  @Override
  public void initLoadCompleted() {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    logger.logEvent("Loading_completed", bundle);
  }

  @Override
  public void keepLogin2() {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    logger.logEvent("next_day_login", bundle);
  }

  @Override
  public void keepLogin3() {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    logger.logEvent("days_login_3", bundle);
  }

  @Override
  public void keepLogin7() {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    logger.logEvent("days_login_7", bundle);
  }

  @Override
  public void special1() {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    logger.logEvent("Search", bundle);
  }

  @Override
  public void enterOrCreateGonghui() {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    logger.logEvent("Contact", bundle);
  }

  @Override
  public void enterGame() {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    logger.logEvent("Lead", bundle);
  }

  @Override
  public void firstTotalPay(Currency currency, float price) {
    if (logger == null) {
      return;
    }
    // Unlike makePayOrder, there is no currency null check here, so currency must be non-null or
    // getValue() throws.
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency.getValue());
    bundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
    logger.logEvent("PremiumProduct", bundle);
  }

  @Override
  public void buyZhiZunCard(Currency currency, float price) {
    if (logger == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency.getValue());
    bundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
    logger.logEvent("CustomizeProduct", bundle);
  }

  //-----------------------------------------

  public void showGoogleLogin(Activity activity, int requestCode, String clientId) {
    if (activity == null) {
      return;
    }
    // Requests email and an ID token for clientId. The result comes back through the activity's
    // onActivityResult with requestCode, and that Intent is what getIdToken expects.
    GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(
        GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        .requestIdToken(clientId)
        .build();
    GoogleSignInClient client = GoogleSignIn.getClient(activity, signInOptions);
    Intent intent = client.getSignInIntent();
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * get id_token string
   */
  public String getIdToken(Activity activity, Intent data) {
    if (activity == null) {
      return "";
    }
    // Any exception, including an ApiException for a failed or cancelled sign-in, is printed and
    // leaves this empty string as the result.
    String idToken = "";
    try {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      GoogleSignInAccount account = task.getResult(ApiException.class);
      idToken = account.getIdToken();
    } catch (ApiException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return idToken;
  }

  public void logoutGoogle(Activity activity) {
    if (activity == null) {
      return;
    }
    // These options request only email; signOut works on the client built from them.
    GoogleSignInOptions op = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .build();
    GoogleSignInClient googleClient = GoogleSignIn.getClient(activity, op);
    //sign out
    googleClient.signOut()
        .addOnCompleteListener(activity, new SignOutListener(this));
  }

  /**
   * Null only when the private constructor was used.
   */
  private FirebaseAnalytics logger;
  Handler handler;
  /**
   * Serializes AdvertIdTask fetches so only one thread writes advertId at a time.
   */
  final Object lock = new Object();
  /**
   * A blank value (empty or whitespace) means no id has been fetched yet; both advertising-id task
   * classes read and write it.
   */
  String advertId = "";

  /**
   * Hands the advertising id to the callback's onGetAdvertId(String) method via reflection.
   */
  final void onGetAdvertIdCallBack(Object object, String value) {
    if (object != null) {
      try {
        // getMethod finds only a public onGetAdvertId(String), inherited ones included. A missing
        // method, or an exception it throws, is caught and printed, and the callback is simply not
        // told.
        Method method = object.getClass().getMethod("onGetAdvertId", String.class);
        method.setAccessible(true);
        method.invoke(object, value);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void getAdvertId(final Context context, final Object callback) {
    // A null context returns without ever calling the callback.
    if (context == null || lock == null) {
      return;
    }
    // This check runs without the lock. A cached id reaches the callback on the calling thread;
    // otherwise each call starts a new thread and the callback runs on that worker thread.
    if (advertId == null || advertId.trim().isEmpty()) {
      new Thread(new AdvertIdTask(this, context, callback)).start();
    } else {
      onGetAdvertIdCallBack(callback, advertId);
    }
  }
}
