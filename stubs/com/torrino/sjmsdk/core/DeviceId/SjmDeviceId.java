// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk.core.DeviceId;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SjmDeviceId {
  /** Made once, then kept in the app's preferences. */
  public static String getDeviceId(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("sjm_sdk", Context.MODE_PRIVATE);
    String id = preferences.getString("device_id", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      preferences.edit().putString("device_id", id).apply();
    }
    return id;
  }
}
