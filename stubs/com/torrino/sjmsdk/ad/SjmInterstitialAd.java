// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;

public class SjmInterstitialAd {
  private final String adId;
  private final SjmInterstitialAdListener listener;

  public SjmInterstitialAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
    this.adId = adId;
    this.listener = listener;
  }

  public void loadAd() {
    AdCallbacks.post(adId, listener::onSjmAdError, listener::onSjmAdLoaded);
  }

  public void showAd() {
    AdCallbacks.post(() -> {
      listener.onSjmAdShow();
      listener.onSjmAdClosed();
    });
  }
}
