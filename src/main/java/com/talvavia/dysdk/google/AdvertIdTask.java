/*
 * Runs on a worker thread started by GoogleSdk2.getAdvertId and fetches the advertising id under
 * the sdk lock. If the id is still blank, it reads it through the static getAdvertisingIdInfo
 * call, stores it in the sdk and hands it to the callback. If that call throws, it falls back to
 * AdvertIdRetryTask. Holding the lock for the whole fetch, retry included, makes concurrent
 * requests run one after another.
 */
package com.talvavia.dysdk.google;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.talvavia.dysdk.common.utils.LogHelper;

class AdvertIdTask implements Runnable {
  final GoogleSdk2 sdk;
  final Context context;
  final Object callback;

  AdvertIdTask(GoogleSdk2 sdk, Context context, Object callback) {
    this.sdk = sdk;
    this.context = context;
    this.callback = callback;
  }

  @Override public void run() {
    synchronized (sdk.lock) {
      // This is a second check under the lock: a task that waited here sees the id stored by the
      // one ahead of it, so it skips the fetch and goes straight to the callback.
      if (sdk.advertId == null || sdk.advertId.trim().isEmpty()) {
        try {
          AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
          sdk.advertId = adInfo.getId();
          LogHelper.e("advertId", "advertId1==========>> " + sdk.advertId);
          sdk.onGetAdvertIdCallBack(callback, sdk.advertId);
        } catch (Exception e1) {
          e1.printStackTrace();
          // Retry on this background thread with a dedicated client, whose blocking start may not
          // run on the main thread
          new AdvertIdRetryTask(this).run();
        }
      } else {
        sdk.onGetAdvertIdCallBack(callback, sdk.advertId);
      }
    }
  }
}
