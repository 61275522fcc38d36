/*
 * Creates ADViews that hold a banner ad, replacing only the ad that ADViewFactory's create loads.
 */
package com.torrino.plugin.adsjmsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdListener;
import com.torrino.sjmsdk.ad.SjmBannerAd;

import io.flutter.plugin.common.BinaryMessenger;

public class BannerAdViewFactory extends ADViewFactory {
  public BannerAdViewFactory(BinaryMessenger messenger, Activity activity) {
    super(messenger, activity);
  }

  /**
   * Runs on the shared activity, draws into the view's FrameLayout and uses the view as its
   * listener.
   */
  @Override
  void loadAd(String adId, SjmAdListener listener, ViewGroup container) {
    new SjmBannerAd(activity, adId, listener, container).loadAd();
  }
}
