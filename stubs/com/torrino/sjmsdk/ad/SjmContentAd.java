// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class SjmContentAd extends SjmViewAd {
  public SjmContentAd(Activity activity, String adId, SjmAdListener listener, ViewGroup container) {
    super("content", 0xFFC62828, activity, adId, listener, container);
  }
}
