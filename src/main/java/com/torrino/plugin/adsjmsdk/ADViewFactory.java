/*
 * Makes the ADViews that platform views show and starts one ad in each. create reads "adId" from
 * the creation map, builds the view on the shared activity and hands it to loadAd, which each
 * subclass overrides to choose the kind of ad.
 */
package com.torrino.plugin.adsjmsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdListener;
import com.torrino.sjmsdk.ad.SjmNativeAd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Creates an ADView holding a native feed ad for the creation param "adId". The other view types
 * extend it, each loading its own ad.
 */
public class ADViewFactory extends PlatformViewFactory {
  private final BinaryMessenger messenger;
  // Shared by every factory: the registry keeps the first factory of each view type, and each
  // attach builds new ones, so all of them open their ads on the current activity.
  static Activity activity;

  public ADViewFactory(BinaryMessenger messenger, Activity activity) {
    super(StandardMessageCodec.INSTANCE);
    this.messenger = messenger;
    ADViewFactory.activity = activity;
  }

  @Override
  public PlatformView create(Context context, int viewId, Object args) {
    // Args that are not a Map, or that have no "adId", give a null id.
    String adId = args instanceof Map ? (String) ((Map<?, ?>) args).get("adId") : null;
    // The view is built on the static activity, not on the context argument, so it follows the
    // activity that a factory was last constructed with.
    ADView view = new ADView(activity, messenger, viewId);
    loadAd(adId, view, (ViewGroup) view.getView());
    return view;
  }

  void loadAd(String adId, SjmAdListener listener, ViewGroup container) {
    new SjmNativeAd(activity, adId, listener, container).loadAd();
  }
}
