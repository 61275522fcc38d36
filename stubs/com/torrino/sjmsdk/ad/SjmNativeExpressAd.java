// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class SjmNativeExpressAd extends SjmViewAd {
  public SjmNativeExpressAd(Activity activity, String adId, SjmAdListener listener, ViewGroup container) {
    super("native express", 0xFF6A1B9A, activity, adId, listener, container);
  }
}
