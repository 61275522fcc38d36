// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

public interface SjmRewardVideoAdListener {
  void onSjmAdTradeId(String tradeId, String adId, boolean rewardFinish);
  void onSjmAdLoaded(String adId);
  void onSjmAdExpose();
  void onSjmAdVideoCached();
  void onSjmAdShow();
  void onSjmAdReward(String tradeId);
  void onSjmAdShowError(SjmAdError error);
  void onSjmAdClick();
  void onSjmAdVideoComplete();
  void onSjmAdClose();
  void onSjmAdError(SjmAdError error);
}
