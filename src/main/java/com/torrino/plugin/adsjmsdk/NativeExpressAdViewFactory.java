/*
 * Creates ADViews that hold a native express ad; only loadAd differs from ADViewFactory.
 */
package com.torrino.plugin.adsjmsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdListener;
import com.torrino.sjmsdk.ad.SjmNativeExpressAd;

import io.flutter.plugin.common.BinaryMessenger;

public class NativeExpressAdViewFactory extends ADViewFactory {
  public NativeExpressAdViewFactory(BinaryMessenger messenger, Activity activity) {
    super(messenger, activity);
  }

  /**
   * The container is the ADView's own FrameLayout, and the ADView receives the ad's events.
   */
  @Override
  void loadAd(String adId, SjmAdListener listener, ViewGroup container) {
    new SjmNativeExpressAd(activity, adId, listener, container).loadAd();
  }
}
