// Stand-in for the Flutter engine: in-process, plain Java objects.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** One handler per channel name, as set by MethodChannel and EventChannel. */
public class BinaryMessenger {
  /**
   * Flutter's BinaryMessenger is an interface, while this stub is a class.
   */
  final Map<String, Object> handlers = new HashMap<>();
}
