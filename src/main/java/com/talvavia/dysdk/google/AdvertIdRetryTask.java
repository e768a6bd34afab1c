/*
 * Makes a second attempt at reading the advertising id, using a dedicated AdvertisingIdClient.
 * AdvertIdTask runs it on its own worker thread while still holding the sdk lock. On success the
 * id is stored in the sdk and passed to the callback; on failure the callback gets whatever id the
 * sdk already holds.
 */
package com.talvavia.dysdk.google;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.talvavia.dysdk.common.utils.LogHelper;

class AdvertIdRetryTask implements Runnable {

  final AdvertIdTask fetcher;

  AdvertIdRetryTask(AdvertIdTask fetcher) {
    this.fetcher = fetcher;
  }

  @Override public void run() {
    AdvertisingIdClient idClient = new AdvertisingIdClient(fetcher.context);
    try {
      // start() blocks while it connects, which is why this runs only on the worker thread.
      idClient.start();
      AdvertisingIdClient.Info info = idClient.getInfo();
      fetcher.sdk.advertId = info.getId();
      LogHelper.e("advertId", "advertId2==========>> " + fetcher.sdk.advertId);
      fetcher.sdk.onGetAdvertIdCallBack(fetcher.callback, fetcher.sdk.advertId);
    } catch (Exception e) {
      e.printStackTrace();
      fetcher.sdk.onGetAdvertIdCallBack(fetcher.callback, fetcher.sdk.advertId);
    } finally {
      // Runs on both paths, so the client connection opened by start() is released even when
      // getInfo fails.
      idClient.finish();
    }
  }
}
