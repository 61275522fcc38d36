// Stand-in for the Flutter engine: in-process, plain Java objects.
package io.flutter.plugin.platform;

import android.view.View;

/**
 * Flutter's PlatformView also has dispose().
 */
public interface PlatformView {
  View getView();
}
