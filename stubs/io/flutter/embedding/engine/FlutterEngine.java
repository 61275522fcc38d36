// Stand-in for the Flutter engine: in-process, plain Java objects.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.List;

/** Hands its plugins the messenger, the view registry and the activity. */
public class FlutterEngine {
  private final FlutterPlugin.FlutterPluginBinding pluginBinding;
  private final List<FlutterPlugin> plugins = new ArrayList<>();
  private final List<ActivityAware> activityAware = new ArrayList<>();
  private ActivityPluginBinding activityBinding;
  private boolean detachedForConfigChanges;

  /**
   * Unlike Flutter's engine, no Dart VM or native engine starts here; the constructor only builds
   * the plugin binding.
   */
  public FlutterEngine(Context context) {
    pluginBinding = new FlutterPlugin.FlutterPluginBinding(
        context.getApplicationContext(), new BinaryMessenger(), new PlatformViewRegistry());
  }

  /** The engine is its own plugin registry. */
  public FlutterEngine getPlugins() {
    return this;
  }

  /**
   * A plugin added twice is attached and kept twice here, while Flutter's registry skips a plugin
   * whose class is already registered.
   */
  public void add(FlutterPlugin plugin) {
    plugins.add(plugin);
    plugin.onAttachedToEngine(pluginBinding);
    if (plugin instanceof ActivityAware) {
      activityAware.add((ActivityAware) plugin);
      if (activityBinding != null) ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
    }
  }

  public BinaryMessenger getDartExecutor() {
    return pluginBinding.getBinaryMessenger();
  }

  public PlatformViewRegistry getPlatformViewRegistry() {
    return pluginBinding.getPlatformViewRegistry();
  }

  /** After detachFromActivityForConfigChanges(), the plugins are reattached to the new activity. */
  public void attachToActivity(Activity activity) {
    activityBinding = new ActivityPluginBinding(activity);
    for (ActivityAware plugin : activityAware) {
      if (detachedForConfigChanges) plugin.onReattachedToActivityForConfigChanges(activityBinding);
      else plugin.onAttachedToActivity(activityBinding);
    }
    detachedForConfigChanges = false;
  }

  public void detachFromActivityForConfigChanges() {
    activityBinding = null;
    detachedForConfigChanges = true;
    for (ActivityAware plugin : activityAware) plugin.onDetachedFromActivityForConfigChanges();
  }

  public void detachFromActivity() {
    activityBinding = null;
    for (ActivityAware plugin : activityAware) plugin.onDetachedFromActivity();
  }

  public void destroy() {
    for (FlutterPlugin plugin : plugins) plugin.onDetachedFromEngine(pluginBinding);
    plugins.clear();
    activityAware.clear();
  }
}
