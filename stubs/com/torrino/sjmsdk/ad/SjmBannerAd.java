// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class SjmBannerAd extends SjmViewAd {
  public SjmBannerAd(Activity activity, String adId, SjmAdListener listener, ViewGroup container) {
    super("banner", 0xFF2E7D32, activity, adId, listener, container);
  }
}
