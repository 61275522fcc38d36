/*
 * Plays the Dart side against the real app: MainActivity is built under Robolectric, and each line
 * of the calls file becomes either a method call on the plugin's method channel or a platform view
 * made by a registered factory. For every line, run first attaches listeners to the event
 * channels, then makes the call, then drains the main looper with idle so that posted ad callbacks
 * fire. Only then does it print the collected events, any activity the call started (built with
 * launch and read with texts) and any new toast. AppTest reuses invoke, listen, args, idle and
 * texts, and relies on the same END sentinel and channel names.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrirex.thdmapp.trade_duomi.MainActivity;
import com.torrino.sjmsdk.SjmSdk;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The start: launches MainActivity under Robolectric and plays the Dart side, one call a line from
 * the file given with -Dcalls: "METHOD {json args}" or "view VIEW_TYPE {json params}".
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
  /**
   * Appended by listen's sink when a stream ends; AppTest finds it with ==, so this one constant
   * must be used everywhere.
   */
  public static final String END = "end of stream";
  /**
   * What invoke returns when the handler answers notImplemented: for an unknown method, or when no
   * plugin handles the channel at all.
   */
  public static final String NOT_IMPLEMENTED = "notImplemented";
  /**
   * The channels run listens to before each method call; AppTest also uses them to check whether
   * the plugin is registered.
   */
  public static final String[] EVENT_CHANNELS = {"flutter_adsjm_plugin/event_rewardVideo",
      "flutter_adsjm_plugin/event_interstital", "flutter_adsjm_plugin/event_fullVideo",
      "flutter_adsjm_plugin/event_h5content", "flutter_adsjm_plugin/event_volice"};

  @Test
  public void run() throws Exception {
    // setup() takes the activity through create, start and resume, so the engine exists before the
    // first call.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    FlutterEngine engine = activity.getFlutterEngine();
    BinaryMessenger messenger = engine.getDartExecutor();
    System.out.println("app " + activity.getApplication().getClass().getName() + ", app id " + SjmSdk.getAppId());
    // Pre-incremented at each view line, so the first view gets id 1. The channel name must use
    // the same id passed to create, because ADView names its event channel after that id.
    int viewId = 0;
    // -Dcalls picks the file; without it, the default path is relative to the working directory.
    for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
      // The limit of three words keeps JSON with spaces whole: "view flutter_adsjm_plugin/banner
      // {adId: 'b1'}" gives the type as words[1] and "{adId: 'b1'}" as words[2].
      String[] words = line.trim().split("\\s+", 3);
      // A blank line splits into one empty word, so it is skipped along with comment lines.
      if (words[0].isEmpty() || words[0].startsWith("#")) continue;
      System.out.println("> " + line.trim());
      // A new map for each line, so only this line's events are printed.
      Map<String, List<Object>> events = new HashMap<>();
      // Taken before the call, so a toast is reported only if this line's call or its callbacks
      // showed one.
      int toasts = ShadowToast.shownToastCount();
      if (words[0].equals("view")) {
        String channel = "flutter_adsjm_plugin/ADView_" + ++viewId;
        PlatformView view = engine.getPlatformViewRegistry().getFactory(words[1])
            .create(activity, viewId, args(words.length > 2 ? words[2] : null));
        // Listening after create still catches the ad callbacks that run in idle(). Anything sent
        // earlier would be dropped, because ADView has no sink until a listener arrives.
        events.put(channel, listen(messenger, channel));
        idle();
        System.out.println("  view " + viewId + " shows: " + texts(view.getView()));
      } else {
        // The listeners go on before the call so that the callbacks it posts land in the lists.
        for (String channel : EVENT_CHANNELS) events.put(channel, listen(messenger, channel));
        // The arguments are the rest of the line after the method name: "loadInterstitalAd {adId:
        // 'i1'}" gives {adId=i1}, and a bare method name gives null.
        Object reply = invoke(messenger, words[0], args(line.trim().substring(words[0].length()).trim()));
        // The reply is known as soon as invoke returns; the ad events arrive only during idle()
        // below.
        System.out.println("  reply: " + reply);
        idle();
      }
      events.forEach((channel, list) -> list.forEach(event -> System.out.println("  " + channel + ": " + event)));
      // getNextStartedActivity removes the intent it returns, so an activity started by one line
      // is not reported again on the next.
      Intent started = shadowOf(activity).getNextStartedActivity();
      if (started != null) {
        // launch builds the started activity from this intent and drains the looper, so its ad has
        // rendered before its texts are read.
        System.out.println("  started " + started.getComponent().getClassName() + " " + started.getExtras()
            + ", showing " + texts(launch(started).getWindow().getDecorView()));
      }
      if (ShadowToast.shownToastCount() > toasts) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    }
  }

  /** Runs what is posted to the main looper, delayed callbacks too. */
  public static void idle() {
    // Tasks can post more tasks, so the runs repeat until nothing is left.
    // getNextScheduledTaskTime is zero once the queue is empty, and runToEndOfTasks advances the
    // clock so that postDelayed callbacks run too.
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    while (!looper.getNextScheduledTaskTime().isZero()) looper.runToEndOfTasks();
  }

  /** Launches a started activity as Android would. */
  @SuppressWarnings("unchecked")
  public static Activity launch(Intent intent) throws ClassNotFoundException {
    // The class comes from the intent's component. Passing the intent makes it the new activity's
    // getIntent(), which is where ContentListActivity reads its ad id.
    Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
        intent.getComponent().getClassName()), intent).setup().get();
    idle();
    return activity;
  }

  /** The Dart side's call: the reply, or NOT_IMPLEMENTED. */
  public static Object invoke(BinaryMessenger messenger, String method, Object arguments) {
    // A one-slot holder, so the anonymous Result can store the reply. Only an answer given before
    // invokeMethod returns is seen; otherwise the result is null.
    Object[] reply = new Object[1];
    new MethodChannel(messenger, "flutter_adsjm_plugin/method").invokeMethod(method, arguments, new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        reply[0] = result;
      }

      @Override
      public void notImplemented() {
        reply[0] = NOT_IMPLEMENTED;
      }
    });
    return reply[0];
  }

  /** The Dart side's listen: the events, then END; null when nothing handles the channel. */
  public static List<Object> listen(BinaryMessenger messenger, String channel) {
    List<Object> events = new ArrayList<>();
    // The sink keeps adding after END, so one list can hold several plays in a row, as AppTest's
    // H5 test reads it.
    boolean listening = new EventChannel(messenger, channel).listen(null, new EventChannel.EventSink() {
      @Override
      public void success(Object event) {
        events.add(event);
      }

      @Override
      public void endOfStream() {
        events.add(END);
      }
    });
    return listening ? events : null;
  }

  /** A JSON object as the Dart side's codec hands it over. */
  public static Map<String, Object> args(String json) throws Exception {
    // Null or empty text means no arguments, and the call then passes null.
    if (json == null || json.isEmpty()) return null;
    // org.json is lenient, so unquoted keys and single quotes work: "{adId: 'a1', reward: 2}"
    // gives adId "a1" and reward as the Integer 2.
    JSONObject object = new JSONObject(json);
    Map<String, Object> map = new HashMap<>();
    for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
      String key = keys.next();
      // JSONObject.NULL becomes Java null, as the codec would hand over a Dart null.
      map.put(key, object.isNull(key) ? null : object.get(key));
    }
    return map;
  }

  /** The words that a view shows, with its children's. */
  public static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    // Texts are collected depth first in child order, so a view's own text comes before its
    // children's.
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return texts;
  }
}
