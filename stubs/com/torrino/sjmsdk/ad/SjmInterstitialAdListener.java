// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

public interface SjmInterstitialAdListener {
  void onSjmAdClosed();
  void onSjmAdLoaded();
  void onSjmAdShow();
  void onSjmAdClicked();
  void onSjmAdError(SjmAdError error);
}
