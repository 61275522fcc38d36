/*
 * Creates ADViews that hold a content ad inline in the view, whereas ContentListActivity shows a
 * content ad full screen.
 */
package com.torrino.plugin.adsjmsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdListener;
import com.torrino.sjmsdk.ad.SjmContentAd;

import io.flutter.plugin.common.BinaryMessenger;

public class ContentListAdViewFactory extends ADViewFactory {
  public ContentListAdViewFactory(BinaryMessenger messenger, Activity activity) {
    super(messenger, activity);
  }

  /**
   * Takes the same arguments as the other factories and runs on the shared activity.
   */
  @Override
  void loadAd(String adId, SjmAdListener listener, ViewGroup container) {
    new SjmContentAd(activity, adId, listener, container).loadAd();
  }
}
