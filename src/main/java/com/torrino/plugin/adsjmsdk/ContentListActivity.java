/*
 * A full-screen activity that loads one content ad into an empty FrameLayout, takes the ad's id
 * from its starting intent and shows errors as toasts.
 */
package com.torrino.plugin.adsjmsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmAdListener;
import com.torrino.sjmsdk.ad.SjmContentAd;

/** Shows the content ad whose id the plugin passes under "sjm_adId". */
public class ContentListActivity extends Activity implements SjmAdListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The container becomes the content view before loading, so the ad renders where the window
    // shows it. A missing extra gives a null id.
    FrameLayout container = new FrameLayout(this);
    setContentView(container);
    new SjmContentAd(this, getIntent().getStringExtra("sjm_adId"), this, container).loadAd();
  }

  @Override
  public void onSjmAdError(SjmAdError error) {
    // Only errors are acted on. The message is the SDK's own, such as "The ad id is empty", which
    // AppTest checks.
    Toast.makeText(this, error.getErrorMsg(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSjmAdLoaded() {
  }

  @Override
  public void onSjmAdShow() {
  }

  @Override
  public void onSjmAdClicked() {
  }

  @Override
  public void onSjmAdClosed() {
  }
}
