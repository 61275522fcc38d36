// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk;

import android.content.Context;

public class SjmSdk {
  private static String appId;

  public static void init(Context context, String appId) {
    SjmSdk.appId = appId;
  }

  public static String getAppId() {
    return appId;
  }
}
