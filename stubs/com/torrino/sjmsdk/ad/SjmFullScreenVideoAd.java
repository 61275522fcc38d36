// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;

public class SjmFullScreenVideoAd {
  private final String adId;
  private final SjmFullScreenVideoAdListener listener;

  public SjmFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
    this.adId = adId;
    this.listener = listener;
  }

  public void loadAd() {
    AdCallbacks.post(adId, listener::onSjmAdError, () -> {
      listener.onSjmAdLoaded();
      listener.onSjmAdVideoCached();
    });
  }

  public void showAd() {
    AdCallbacks.post(() -> {
      listener.onSjmAdShow();
      listener.onSjmAdVideoComplete();
      listener.onSjmAdClosed();
    });
  }
}
