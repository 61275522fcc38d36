// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;

public class SjmRewardVideoAd {
  private final String adId;
  private final SjmRewardVideoAdListener listener;
  private boolean loaded;

  public SjmRewardVideoAd(Activity activity, String adId, SjmRewardVideoAdListener listener) {
    this.adId = adId;
    this.listener = listener;
  }

  public void loadAd() {
    AdCallbacks.post(adId, listener::onSjmAdError, () -> {
      loaded = true;
      listener.onSjmAdLoaded(adId);
      listener.onSjmAdVideoCached();
    });
  }

  /** A loaded ad shows once, to its end, with a new trade id; else a show error. */
  public void showAD() {
    boolean showable = loaded;
    loaded = false;
    AdCallbacks.post(() -> {
      if (!showable) {
        listener.onSjmAdShowError(new SjmAdError(40003, "The ad is not loaded"));
        return;
      }
      String tradeId = AdCallbacks.newTradeId();
      listener.onSjmAdShow();
      listener.onSjmAdExpose();
      listener.onSjmAdVideoComplete();
      listener.onSjmAdTradeId(tradeId, adId, true);
      listener.onSjmAdReward(tradeId);
      listener.onSjmAdClose();
    });
  }
}
