// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

/** The listener of the view ads: splash, native, banner, native express and content. */
public interface SjmAdListener {
  void onSjmAdLoaded();
  void onSjmAdShow();
  void onSjmAdClicked();
  void onSjmAdClosed();
  void onSjmAdError(SjmAdError error);
}
