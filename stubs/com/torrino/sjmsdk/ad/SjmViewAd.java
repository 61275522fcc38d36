// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the view ads share: a placeholder of the ad's own colour, with its kind and id, in the container. */
class SjmViewAd {
  private final String kind;
  private final int colour;
  private final Activity activity;
  private final String adId;
  final SjmAdListener listener;
  private final ViewGroup container;

  SjmViewAd(String kind, int colour, Activity activity, String adId, SjmAdListener listener, ViewGroup container) {
    this.kind = kind;
    this.colour = colour;
    this.activity = activity;
    this.adId = adId;
    this.listener = listener;
    this.container = container;
  }

  public void loadAd() {
    AdCallbacks.post(adId, listener::onSjmAdError, () -> {
      TextView placeholder = new TextView(activity);
      placeholder.setText(kind + " ad " + adId);
      placeholder.setTextColor(Color.WHITE);
      placeholder.setBackgroundColor(colour);
      placeholder.setOnClickListener(view -> listener.onSjmAdClicked());
      container.addView(placeholder);
      listener.onSjmAdLoaded();
      listener.onSjmAdShow();
      shown();
    });
  }

  void shown() {
  }
}
