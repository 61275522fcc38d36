// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk;

public interface SjmH5ContentListener {
  void onIntegralNotEnough(SjmUser user, int points);
  void onIntegralExpend(SjmUser user, int points);
  void onFinishTasks(SjmUser user, int tasks);
  void onGameExit(SjmUser user);
  void onSjmAdReward(SjmUser user, int points);
  void onSjmAdReward(String tradeId);
  void onSjmAdLoaded(String adId);
  void onSjmAdTradeId(String tradeId);
  void onSjmAdClick();
  void onSjmUserBehavior(String behavior);
}
