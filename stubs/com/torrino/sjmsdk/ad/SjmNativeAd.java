// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class SjmNativeAd extends SjmViewAd {
  public SjmNativeAd(Activity activity, String adId, SjmAdListener listener, ViewGroup container) {
    super("native", 0xFF1565C0, activity, adId, listener, container);
  }
}
