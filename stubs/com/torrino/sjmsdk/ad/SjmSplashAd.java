// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class SjmSplashAd extends SjmViewAd {
  static final long COUNTDOWN_MILLIS = 3000;

  public SjmSplashAd(Activity activity, String adId, SjmAdListener listener, ViewGroup container) {
    super("splash", 0xFF37474F, activity, adId, listener, container);
  }

  /** The splash closes as its countdown ends. */
  @Override
  void shown() {
    AdCallbacks.postDelayed(listener::onSjmAdClosed, COUNTDOWN_MILLIS);
  }
}
