/*
 * Checks, under Robolectric, what the plugin does for the Dart side once MainActivity starts. Each
 * test gets a fresh activity in launch, drives the method and event channels through RunApp's
 * invoke, listen and args, drains posted callbacks with RunApp.idle, and compares event names in
 * order. Ad events are maps whose "event" key names the callback, and END marks where a stream was
 * ended. Besides the method calls, the tests cover the platform view factories, registration
 * through a v1 Registrar, and opening ads on a new activity after a configuration change.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelrirex.thdmapp.trade_duomi.App;
import com.pelrirex.thdmapp.trade_duomi.MainActivity;
import com.torrino.plugin.adsjmsdk.AdSjmsdkPlugin;
import com.torrino.plugin.adsjmsdk.ContentListActivity;
import com.torrino.sjmsdk.SjmSdk;
import com.torrino.sjmsdk.core.DeviceId.SjmDeviceId;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The jobs of the app as it starts: MainActivity's engine, its channels and views, as the Dart side uses them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * The same object that RunApp.listen appends, so names() can find it with ==.
   */
  private static final String END = RunApp.END;
  /**
   * The order matters: the view test pairs each type with the kind at the same index, and uses
   * index 2 as the banner.
   */
  private static final String[] VIEW_TYPES = {"flutter_adsjm_plugin/splash", "flutter_adsjm_plugin/ADView",
      "flutter_adsjm_plugin/banner", "flutter_adsjm_plugin/native_express", "flutter_adsjm_plugin/contentlist"};
  private MainActivity activity;
  private FlutterEngine engine;

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    engine = activity.getFlutterEngine();
  }

  private Object invoke(String method, String json) throws Exception {
    return RunApp.invoke(engine.getDartExecutor(), method, RunApp.args(json));
  }

  private List<Object> listen(String channel) {
    return RunApp.listen(engine.getDartExecutor(), "flutter_adsjm_plugin/" + channel);
  }

  /**
   * The event at that index must be a map; END there would fail the cast.
   */
  private static Object field(List<Object> events, int index, String key) {
    return ((Map<?, ?>) events.get(index)).get(key);
  }

  private static List<Object> names(List<Object> events) {
    // END passes through as itself, and every other event is replaced by its "event" value:
    // [{event=onSjmAdLoaded, id=r1}, END] becomes [onSjmAdLoaded, END].
    return events.stream().map(event -> event == END ? END : ((Map<?, ?>) event).get("event")).collect(Collectors.toList());
  }

  /** An empty ad id gives the SDK's error, with its code and message, and ends the stream. */
  private static void assertAdError(List<Object> events) {
    assertEquals(List.of("onSjmAdError", END), names(events));
    assertEquals(40002, field(events, 0, "code"));
    assertEquals("The ad id is empty", field(events, 0, "message"));
  }

  /**
   * With registered set to false, every check flips: listen gives null, getFactory gives null, and
   * the call answers NOT_IMPLEMENTED instead of echoing its method name.
   */
  private static void assertRegistered(BinaryMessenger messenger, PlatformViewRegistry registry, boolean registered) throws Exception {
    for (String channel : RunApp.EVENT_CHANNELS) assertEquals(registered, RunApp.listen(messenger, channel) != null);
    for (String type : VIEW_TYPES) assertEquals(registered, registry.getFactory(type) != null);
    assertEquals(registered ? "loadInterstitalAd" : RunApp.NOT_IMPLEMENTED,
        RunApp.invoke(messenger, "loadInterstitalAd", RunApp.args("{adId: 'i'}")));
  }

  @Test
  public void appStartInitialisesTheSdkAndAttachesThePlugin() throws Exception {
    assertTrue(activity.getApplication() instanceof App);
    // A MultiDex log line shows the app's startup code ran; the app id is the placeholder the app
    // gives the SDK.
    assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
    assertEquals("YOUR_SJM_APP_ID", SjmSdk.getAppId());
    assertRegistered(engine.getDartExecutor(), engine.getPlatformViewRegistry(), true);
  }

  @Test
  public void rewardVideoShowsOnLoadAndRewardsTheTradeId() throws Exception {
    List<Object> events = listen("event_rewardVideo");
    assertEquals("showRewardVideoAd", invoke("showRewardVideoAd", "{adId: 'r1', _channelId: 'c1'}"));
    // The dialog is already up when the call returns, before any ad callback has run, and it is
    // gone once idle() has delivered the callbacks.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    RunApp.idle();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(List.of("onSjmAdLoaded", "onSjmAdVideoCached", "onSjmAdShow", "onSjmAdVideoComplete",
        "onSjmAdTradeId", "onSjmAdReward", "onSjmAdClose", END), names(events));
    assertEquals("r1", field(events, 0, "id"));
    // 36 is the length of a UUID's text form. The trade id sent with onSjmAdTradeId must be the
    // same one onSjmAdReward carries.
    assertEquals(36, field(events, 4, "id").toString().length());
    assertEquals(field(events, 4, "id"), field(events, 5, "id"));
  }

  @Test
  public void videosIgnoreACallWhileOneLoadsAndLoadAgainAfterAnError() throws Exception {
    for (String[] video : new String[][] {{"showRewardVideoAd", "event_rewardVideo"}, {"showFullVideoAd", "event_fullVideo"}}) {
      List<Object> events = listen(video[1]);
      invoke(video[0], "{adId: 'v1'}");
      // A second call while the first is still loading is answered normally, yet the frequency
      // check shows only one load.
      assertEquals(video[0], invoke(video[0], "{adId: 'v1'}"));
      RunApp.idle();
      assertEquals(1, Collections.frequency(names(events), "onSjmAdLoaded"));
      events.clear();
      // "{}" has no adId, so the call gets the empty-id error and also a toast with its message.
      invoke(video[0], "{}");
      RunApp.idle();
      assertAdError(events);
      assertEquals("The ad id is empty", ShadowToast.getTextOfLatestToast());
      events.clear();
      // A call after the error loads again, which shows that the error left the video free to
      // load.
      invoke(video[0], "{adId: 'v1'}");
      RunApp.idle();
      assertEquals("onSjmAdLoaded", names(events).get(0));
    }
  }

  @Test
  public void interstitialShowsOnLoad() throws Exception {
    List<Object> events = listen("event_interstital");
    // The method echoes its name as the reply. The ad shows as soon as it has loaded, with no
    // separate show call, and the close ends the stream.
    assertEquals("loadInterstitalAd", invoke("loadInterstitalAd", "{adId: 'i1'}"));
    RunApp.idle();
    assertEquals(List.of("onSjmAdLoaded", "onSjmAdShow", "onSjmAdClosed", END), names(events));
    events.clear();
    // An empty string fails the same way a missing id does.
    invoke("loadInterstitalAd", "{adId: ''}");
    RunApp.idle();
    assertAdError(events);
  }

  @Test
  public void fullVideoShowsOnceCached() throws Exception {
    List<Object> events = listen("event_fullVideo");
    // The full video shows only after onSjmAdVideoCached and, unlike the reward video, sends no
    // trade id or reward events.
    assertEquals("showFullVideoAd", invoke("showFullVideoAd", "{adId: 'f1'}"));
    RunApp.idle();
    assertEquals(List.of("onSjmAdLoaded", "onSjmAdVideoCached", "onSjmAdShow", "onSjmAdVideoComplete",
        "onSjmAdClose", END), names(events));
  }

  @Test
  public void h5ContentOpensForTheUserWithTheDeviceId() throws Exception {
    List<Object> events = listen("event_h5content");
    // userId, username and userhead build the user string checked below, together with 1000 points
    // and the device id.
    String args = "{adId: 'h1', userId: 'u1', username: 'Mia', userhead: 'mia.png'}";
    assertEquals("loadH5contentAd", invoke("loadH5contentAd", args));
    // Called twice, so the stream carries two plays. After the first END come the second play's
    // onSjmAdLoaded and then its onSjmUserBehavior, which is why the second user string is read at
    // END plus 2.
    invoke("loadH5contentAd", args);
    RunApp.idle();
    List<Object> names = names(events);
    assertEquals(List.of("onSjmAdLoaded", "onSjmUserBehavior"), names.subList(0, 2));
    assertEquals(List.of("onGameExit", END), names.subList(names.size() - 2, names.size()));
    String user = "open h1: Mia (u1, mia.png), 1000 points, device " + SjmDeviceId.getDeviceId(activity);
    assertEquals(user, field(events, 1, "id"));
    assertEquals(user, field(events, names.indexOf(END) + 2, "id"));
  }

  @Test
  public void voiceAdShowsUnheardAndRewardsOnlyAStringArgument() throws Exception {
    assertEquals("loadVoliceAd", invoke("loadVoliceAd", "{adId: 'v1', userId: 'u1', rewardName: 'coin', reward: '2'}"));
    // One posted task runs before listening, so whatever it sends is missed and the list starts at
    // onSjmAdShow. This stream also has no END.
    shadowOf(Looper.getMainLooper()).runOneTask();
    List<Object> events = listen("event_volice");
    RunApp.idle();
    assertEquals(List.of("onSjmAdShow", "onSjmVoiceComplete", "onSjmAdSuccess", "onSjmAdClose"), names(events));
    // The string reward '2' arrives as the number 2.
    assertEquals(2, field(events, 2, "reward"));
    events.clear();
    // A numeric reward gives 0, unlike a string reward.
    invoke("loadVoliceAd", "{adId: 'v2', reward: 2}");
    RunApp.idle();
    assertEquals(0, field(events, 3, "reward"));
    events.clear();
    invoke("loadVoliceAd", "{adId: '', reward: '2'}");
    RunApp.idle();
    assertAdError(events);
  }

  @Test
  public void videoContentStartsContentListActivityShowingTheAd() throws Exception {
    assertEquals("loadVideocontentAd", invoke("loadVideocontentAd", "{adId: 'c1'}"));
    // Video content starts ContentListActivity instead of loading in place. The intent carries the
    // id as "sjm_adId", and launch runs the activity so its ad text can be read.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals("c1", intent.getStringExtra("sjm_adId"));
    Activity contentList = RunApp.launch(intent);
    assertTrue(contentList instanceof ContentListActivity);
    assertTrue(RunApp.texts(contentList.getWindow().getDecorView()).contains("content ad c1"));
    // An empty id still starts the activity; the error shows up there as a toast.
    invoke("loadVideocontentAd", "{adId: ''}");
    RunApp.launch(shadowOf(activity).getNextStartedActivity());
    assertEquals("The ad id is empty", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void unknownMethodIsNotImplemented() throws Exception {
    assertEquals(RunApp.NOT_IMPLEMENTED, invoke("loadSomethingElse", "{adId: 'x1'}"));
  }

  @Test
  public void eachViewTypeHoldsItsAdAndSendsItsEvents() throws Exception {
    String[] kinds = {"splash", "native", "banner", "native express", "content"};
    for (int id = 0; id < VIEW_TYPES.length; id++) {
      // Each view is created before its channel is listened to. Its callbacks still reach the list
      // because they arrive only during idle().
      View view = engine.getPlatformViewRegistry().getFactory(VIEW_TYPES[id])
          .create(activity, id, RunApp.args("{adId: 'a" + id + "'}")).getView();
      List<Object> events = listen("ADView_" + id);
      RunApp.idle();
      assertEquals(List.of(kinds[id] + " ad a" + id), RunApp.texts(view));
      // The splash closes on its own and ends its stream; the other kinds stay open after showing.
      assertEquals(id == 0 ? List.of("onSjmAdLoaded", "onSjmAdShow", "onSjmAdClosed", END)
          : List.of("onSjmAdLoaded", "onSjmAdShow"), names(events));
    }
    // Id 9 avoids the channels 0 to 4 used above; a banner with an empty id reports the error on
    // its own channel.
    engine.getPlatformViewRegistry().getFactory(VIEW_TYPES[2]).create(activity, 9, RunApp.args("{adId: ''}"));
    List<Object> events = listen("ADView_9");
    RunApp.idle();
    assertAdError(events);
  }

  @Test
  public void v1RegistrationNeedsAnActivity() throws Exception {
    // Runs once with the activity and once with null; with null, nothing may be registered.
    for (Activity host : new Activity[] {activity, null}) {
      BinaryMessenger messenger = new BinaryMessenger();
      PlatformViewRegistry registry = new PlatformViewRegistry();
      AdSjmsdkPlugin.registerWith(new PluginRegistry.Registrar() {
        public Activity activity() {
          return host;
        }
        public Context context() {
          return activity.getApplicationContext();
        }
        public BinaryMessenger messenger() {
          return messenger;
        }
        public PlatformViewRegistry platformViewRegistry() {
          return registry;
        }
      });
      assertRegistered(messenger, registry, host != null);
    }
  }

  @Test
  public void pluginOpensAdsOnTheNewActivityAfterAConfigChange() throws Exception {
    // Detaching for a config change and attaching a plain Activity imitates a rotation, after
    // which ads must open on the new activity.
    engine.detachFromActivityForConfigChanges();
    Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
    engine.attachToActivity(recreated);
    assertEquals("loadInterstitalAd", invoke("loadInterstitalAd", "{adId: 'i1'}"));
    // The interstitial's dialog wraps the new activity as its base context.
    assertSame(recreated, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    // ADViewFactory ignores the context argument and uses its shared activity field, so this shows
    // that the field now holds the new activity.
    assertSame(recreated, engine.getPlatformViewRegistry().getFactory(VIEW_TYPES[2])
        .create(recreated, 9, RunApp.args("{adId: 'b1'}")).getView().getContext());
  }
}
