// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;

/** A one-step voice ad: the user reads it aloud, and the app's reward info decides the reward. */
public class SjmVoliceAd {
  private final SjmVoliceAdListener listener;
  private final String adId;
  private String userId;
  private String rewardName;

  public SjmVoliceAd(Activity activity, SjmVoliceAdListener listener, String adId) {
    this.listener = listener;
    this.adId = adId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setRewardName(String rewardName) {
    this.rewardName = rewardName;
  }

  public void loadVoliceAd() {
    AdCallbacks.post(adId, listener::onSjmAdError, listener::onSjmAdLoad);
  }

  public void showVoliceAd() {
    AdCallbacks.post(() -> {
      listener.onSjmAdShow();
      listener.onSjmVoiceComplete();
      listener.onSjmAdSuccess((int) listener.onGetRewardInfo(1, 1), 1, true);
      listener.onSjmAdClose();
    });
  }
}
