// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

public interface SjmVoliceAdListener {
  void onSjmAdLoad();
  void onSjmAdShow();
  void onSjmAdSuccess(int reward, int stepNum, boolean finished);
  void onSjmAdClose();
  void onSjmVoiceComplete();
  /** The app's reward for reading step stepNum of stepCount. */
  float onGetRewardInfo(int stepNum, int stepCount);
  void onSjmAdError(SjmAdError error);
}
