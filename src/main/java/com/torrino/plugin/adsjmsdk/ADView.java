/*
 * Bridges one view ad's listener callbacks to a Flutter event stream. The constructor makes the
 * FrameLayout the ad draws into and registers this object as the stream handler of the view's
 * channel, and onListen stores the sink. send then turns each SjmAdListener callback into a map
 * holding the callback name under "event" and an empty "id".
 */
package com.torrino.plugin.adsjmsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

/**
 * A FrameLayout that one view ad renders into. It reports that ad's events, as the plugin reports
 * its own, on "flutter_adsjm_plugin/ADView_" + view id.
 */
public class ADView implements PlatformView, SjmAdListener, EventChannel.StreamHandler {
  private final FrameLayout layout;
  /**
   * Null until the Dart side listens; events sent before then are dropped, not queued.
   */
  private EventChannel.EventSink eventSink;

  ADView(Context context, BinaryMessenger messenger, int viewId) {
    layout = new FrameLayout(context);
    new EventChannel(messenger, "flutter_adsjm_plugin/ADView_" + viewId).setStreamHandler(this);
  }

  @Override
  public View getView() {
    return layout;
  }

  @Override
  public void onListen(Object o, EventChannel.EventSink eventSink) {
    this.eventSink = eventSink;
  }

  @Override
  public void onCancel(Object o) {

  }

  /**
   * The map gets "event" and "id" even when nothing is listening. onSjmAdError adds "code" and
   * "message" before calling, so an error event carries four keys.
   */
  private void send(Map<String, Object> map, String event, boolean last) {
    map.put("event", event);
    map.put("id", "");
    if (eventSink == null) return;

    eventSink.success(map);
    // A close or an error is the last event for this ad, so the Dart stream is ended after it.
    if (last) eventSink.endOfStream();
  }

  @Override
  public void onSjmAdLoaded() {
    send(new HashMap<>(), "onSjmAdLoaded", false);
  }

  @Override
  public void onSjmAdShow() {
    send(new HashMap<>(), "onSjmAdShow", false);
  }

  @Override
  public void onSjmAdClicked() {
    send(new HashMap<>(), "onSjmAdClicked", false);
  }

  @Override
  public void onSjmAdClosed() {
    send(new HashMap<>(), "onSjmAdClosed", true);
  }

  @Override
  public void onSjmAdError(SjmAdError error) {
    Map<String, Object> map = new HashMap<>();
    map.put("code", error.getErrorCode());
    map.put("message", error.getErrorMsg());
    send(map, "onSjmAdError", true);
  }
}
