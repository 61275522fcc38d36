// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torrino.sjmsdk.SjmSdk;

import java.util.UUID;
import java.util.function.Consumer;

/** What the ads share: callbacks go to the main looper; a bad start gets an error instead. */
final class AdCallbacks {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  /** Posts callbacks, or onError's error when SjmSdk.init was not called or the ad id is empty. */
  static void post(String adId, Consumer<SjmAdError> onError, Runnable callbacks) {
    SjmAdError error = SjmSdk.getAppId() == null ? new SjmAdError(40001, "SjmSdk.init was not called")
        : TextUtils.isEmpty(adId) ? new SjmAdError(40002, "The ad id is empty") : null;
    post(error == null ? callbacks : () -> onError.accept(error));
  }

  static void post(Runnable callbacks) {
    MAIN.post(callbacks);
  }

  static void postDelayed(Runnable callbacks, long delayMillis) {
    MAIN.postDelayed(callbacks, delayMillis);
  }

  static String newTradeId() {
    return UUID.randomUUID().toString();
  }
}
