// Stand-in for the Flutter engine: in-process, plain Java objects.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
  /**
   * Flutter's Registrar declares more methods than these.
   */
  interface Registrar {
    Activity activity();

    Context context();

    BinaryMessenger messenger();

    PlatformViewRegistry platformViewRegistry();
  }
}
