// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

public interface SjmFullScreenVideoAdListener {
  void onSjmAdLoaded();
  void onSjmAdVideoCached();
  void onSjmAdClosed();
  void onSjmAdShow();
  void onSjmAdClicked();
  void onSjmAdVideoComplete();
  void onSjmAdError(SjmAdError error);
}
