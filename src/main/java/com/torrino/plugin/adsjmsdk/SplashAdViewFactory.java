/*
 * Creates ADViews that hold a splash ad. AppTest expects a splash's stream to end on its own after
 * showing, unlike the other view kinds.
 */
package com.torrino.plugin.adsjmsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdListener;
import com.torrino.sjmsdk.ad.SjmSplashAd;

import io.flutter.plugin.common.BinaryMessenger;

public class SplashAdViewFactory extends ADViewFactory {
  public SplashAdViewFactory(BinaryMessenger messenger, Activity activity) {
    super(messenger, activity);
  }

  /**
   * Only the ad class differs from the other factories.
   */
  @Override
  void loadAd(String adId, SjmAdListener listener, ViewGroup container) {
    new SjmSplashAd(activity, adId, listener, container).loadAd();
  }
}
