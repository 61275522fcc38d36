// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.ad;

import android.app.Activity;

import com.torrino.sjmsdk.SjmH5ContentListener;
import com.torrino.sjmsdk.SjmUser;

/** Opens the H5 content at once: one play costs the user points, and its task gives a reward. */
public class SjmH5Ad {
  static final int PLAY_COST = 100;

  public SjmH5Ad(Activity activity, SjmUser user, SjmH5ContentListener listener, String adId) {
    AdCallbacks.post(adId, error -> { }, () -> {
      listener.onSjmAdLoaded(adId);
      listener.onSjmUserBehavior("open " + adId + ": " + user);
      if (user.points < PLAY_COST) {
        listener.onIntegralNotEnough(user, user.points);
      } else {
        listener.onIntegralExpend(user, PLAY_COST);
        String tradeId = AdCallbacks.newTradeId();
        listener.onSjmAdTradeId(tradeId);
        listener.onSjmAdReward(tradeId);
        listener.onSjmAdReward(user, PLAY_COST);
        listener.onFinishTasks(user, 1);
      }
      listener.onGameExit(user);
    });
  }
}
