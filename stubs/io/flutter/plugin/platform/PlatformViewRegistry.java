// Stand-in for the Flutter engine: in-process, plain Java objects.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/** View factories by view type (the first one stays); the Dart side fetches one to create a view. */
public class PlatformViewRegistry {
  private final Map<String, PlatformViewFactory> factories = new HashMap<>();

  public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
    return factories.putIfAbsent(viewTypeId, factory) == null;
  }

  public PlatformViewFactory getFactory(String viewTypeId) {
    return factories.get(viewTypeId);
  }
}
