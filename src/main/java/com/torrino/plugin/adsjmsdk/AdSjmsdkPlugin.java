/*
 * Bridges a Flutter app to the Sjm ad SDK on Android. Dart calls arrive on one method channel, and
 * onMethodCall routes each to a loader that builds an SDK ad object with a listener. The call is
 * answered at once with its own method name. Ad progress is then pushed as maps holding "event"
 * and "id", plus extra keys for errors and voice rewards, to one event channel per ad type. The
 * event sinks, the current activity, a shared loading dialog and two busy flags are fields that
 * all loaders and callbacks share. Channels and platform view factories are built only once an
 * activity attaches, so the engine binding must already be stored by then.
 */
package com.torrino.plugin.adsjmsdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torrino.sjmsdk.SjmH5ContentListener;
import com.torrino.sjmsdk.SjmUser;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmFullScreenVideoAd;
import com.torrino.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.torrino.sjmsdk.ad.SjmH5Ad;
import com.torrino.sjmsdk.ad.SjmInterstitialAd;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.ad.SjmRewardVideoAd;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;
import com.torrino.sjmsdk.ad.SjmVoliceAd;
import com.torrino.sjmsdk.ad.SjmVoliceAdListener;
import com.torrino.sjmsdk.core.DeviceId.SjmDeviceId;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.HashMap;
import java.util.Map;

/** AdSjmsdkPlugin */
public class AdSjmsdkPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler{
  private static final String TAG="adsjmsdkPlugin";

  /**
   * One sink per event channel, assigned by the stream handlers that setChannel installs; each
   * stays null until Dart listens on its channel, and every callback then returns without sending
   * its event.
   */
  EventChannel.EventSink eventSink,eventSink_h5content,eventSink_volice,eventSink_interstital,eventSink_fullvideo,eventSink_reward;
  /**
   * Kept from onAttachedToEngine until onDetachedFromEngine; the activity callbacks read the
   * application context, messenger and view registry from it, so they depend on the engine
   * attaching first.
   */
  private FlutterPluginBinding pluginBinding;
  /**
   * One dialog shared by all ad types; showPb creates it lazily for the current activity, and
   * cancel drops it so the next show builds a fresh one.
   */
  private ProgressDialog pb;
  private Context applicationContext;
  private BinaryMessenger mBinaryMessenger;
  /**
   * Set by initializePlugin and cleared on any activity detach; loaders, the dialog and toasts all
   * take it as their context.
   */
  private Activity activity;

  private MethodChannel channel;
  // Registration entry for the v1 embedding.
  public static void registerWith(PluginRegistry.Registrar registrar) {
    // Without a foreground activity nothing is registered, since the ad objects and view factories
    // all need an activity.
    if (registrar.activity() == null) {
      return;
    }
    // The v1 path reuses the single static instance for every registration.
    plugin.initializePlugin(registrar.context(),registrar.activity(),registrar.messenger(),registrar.platformViewRegistry());
  }
  private static final AdSjmsdkPlugin plugin = new AdSjmsdkPlugin();
  /**
   * Runs on every attach and reattach to an activity. It recreates the channels and builds new view
   * factories, which hand the current activity to the registered ones.
   */
  private void initializePlugin(Context applicationContext,
                                Activity activity,
                                BinaryMessenger messenger,
                                PlatformViewRegistry viewRegistry){
    this.activity=activity;
    Log.d("test","onListen==="+"onAttachedToEngine222");
    this.applicationContext = applicationContext;
    this.mBinaryMessenger = messenger;
    // A new MethodChannel is created on each attach; setting a handler under the same channel name
    // on the messenger replaces any earlier handler there.
    channel = new MethodChannel(mBinaryMessenger, "flutter_adsjm_plugin/method");

    channel.setMethodCallHandler(this);

    viewRegistry.registerViewFactory("flutter_adsjm_plugin/splash", new SplashAdViewFactory(this.mBinaryMessenger, activity));
    viewRegistry.registerViewFactory("flutter_adsjm_plugin/ADView", new ADViewFactory(this.mBinaryMessenger, activity));
    viewRegistry.registerViewFactory("flutter_adsjm_plugin/banner", new BannerAdViewFactory(this.mBinaryMessenger, activity));
    viewRegistry.registerViewFactory("flutter_adsjm_plugin/native_express", new NativeExpressAdViewFactory(this.mBinaryMessenger, activity));
    viewRegistry.registerViewFactory("flutter_adsjm_plugin/contentlist", new ContentListAdViewFactory(this.mBinaryMessenger, activity));
    // Event channels are set up after the method channel; each one only delivers events after Dart
    // has called listen on it.
    setChannel();
  }
  private void setChannel() {

    // Each handler only stores the sink that Flutter passes to onListen, so a later listen, such
    // as one after endOfStream, replaces it; onCancel leaves the old sink in place.
    new EventChannel(mBinaryMessenger, "flutter_adsjm_plugin/event_rewardVideo").setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              public void onListen(Object o, EventChannel.EventSink eventSink) {
                eventSink_reward = eventSink;
              }

              @Override
              public void onCancel(Object o) {

              }
            }
    );
    new EventChannel(mBinaryMessenger, "flutter_adsjm_plugin/event_interstital").setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              public void onListen(Object o, EventChannel.EventSink eventSink) {
                eventSink_interstital = eventSink;
              }

              @Override
              public void onCancel(Object o) {

              }
            }
    );
    new EventChannel(mBinaryMessenger, "flutter_adsjm_plugin/event_fullVideo").setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              public void onListen(Object o, EventChannel.EventSink eventSink) {
                eventSink_fullvideo = eventSink;
              }

              @Override
              public void onCancel(Object o) {

              }
            }
    );
    new EventChannel(mBinaryMessenger, "flutter_adsjm_plugin/event_h5content").setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              public void onListen(Object o, EventChannel.EventSink eventSink) {
                eventSink_h5content = eventSink;
              }

              @Override
              public void onCancel(Object o) {

              }
            }
    );
    new EventChannel(mBinaryMessenger, "flutter_adsjm_plugin/event_volice").setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              public void onListen(Object o, EventChannel.EventSink eventSink) {
                eventSink_volice = eventSink;
              }

              @Override
              public void onCancel(Object o) {

              }
            }
    );
  }

  /**
   * Full-screen ad in progress and its busy flag; the flag is set when a load starts and cleared
   * on cached, closed or error, so repeated showFullVideoAd calls in between are ignored.
   */
  SjmFullScreenVideoAd sjmFullScreenVideoAd=null;
  boolean isLoadFull =false;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding){
    Log.d("test","onListen==="+"onAttachedToEngine111");
    pluginBinding =  binding;

  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    Log.e(TAG, "onMethodCall: call.method=="+call.method );
    // call.argument returns null for a missing key, so adId may be null; the other string
    // arguments are concatenated with "" and become the text "null" when absent.
    String adId=call.argument("adId") ;
    String channelId;
    // Unknown methods get notImplemented and return early; every known one falls through to
    // result.success with the method name, which acknowledges the request but not the ad outcome.
    switch (call.method){
      case "showRewardVideoAd":
        channelId = call.argument("_channelId")+"";
        loadReward(adId,channelId);
        break;
      case "loadInterstitalAd":
        channelId = call.argument("_channelId")+"";
        loadInterstitalAd(adId,channelId);
        break;
      case "showFullVideoAd":
        channelId = call.argument("_channelId")+"";
        loadFullVideo(adId,channelId);
        break;
      case "loadH5contentAd":
        channelId = call.argument("_channelId")+"";
        String userId = call.argument("userId")+"";
        String username = call.argument("username")+"";
        String userhead = call.argument("userhead")+"";
        loadH5contentAd(adId,userId,username,userhead,channelId);
        break;
      case "loadVideocontentAd":
        startContent(adId);
        break;
      case "loadVoliceAd":
        // reward defaults to 0: a missing argument, or a value that is not a String such as a Dart
        // double, throws inside the try and leaves it unchanged, while "2.5" parses to 2.5f.
        float reward=0;
        try{
          reward=Float.parseFloat((String) call.argument("reward")) ;
        }catch (Exception e){
          Log.e("AdsjmsdkPlugin", e.getMessage());
        }
        // userId reuses the variable declared in the H5 case, because all cases share one switch
        // scope.
        userId = call.argument("userId")+"";
        String rewardName= call.argument("rewardName")+"";
        loadVoliceAd(adId,userId,rewardName,reward);
        break;
      default:
        result.notImplemented();
        return;
    }
    result.success(call.method);
  }
  private void startContent(String adId ) {
    // Opens a separate activity for the video content list and passes the ad id as an extra; the
    // channel result does not wait for it.
    Intent intent=new Intent(activity, ContentListActivity.class);
    intent.putExtra("sjm_adId",adId);
    activity.startActivity(intent);
  }
  private  void  showPb(){
    // An existing dialog is reused, so two overlapping loads share one dialog and whichever
    // finishes first dismisses it.
    if(pb==null){
      pb=new ProgressDialog(activity) ;
    }
    pb.setMessage("加载中...");
    pb.show();
  }
  private void cancel(){
    if(pb!=null){
      pb.cancel();
      // Nulling the field makes the next showPb build a new dialog instead of reusing a cancelled
      // one that may belong to an older activity.
      pb=null;
    }
  }
  private void loadFullVideo(String adId,final  String channelId) {
    Log.e(TAG, "onSjmAdLoaded."+"isLoad="+ isLoadFull);
    // Returns silently while a full-screen load is pending; Dart still gets result.success for the
    // call.
    if(isLoadFull){
      return;
    }
    isLoadFull =true;
    Log.e(TAG, "onMethodCall: call.loadReward==" );
    showPb();
    sjmFullScreenVideoAd = new SjmFullScreenVideoAd(activity,adId,  new SjmFullScreenVideoAdListener() {
      @Override
      public void onSjmAdLoaded() {
        Log.e(TAG, "onSjmAdLoaded" );
        Map<String, String> map = new HashMap();
        map.put("event" ,"onSjmAdLoaded");
        map.put("id" ,"");
        // This ad type keeps the dialog and busy flag through the load event; they are released
        // only on cached, closed or error.
        if(eventSink_fullvideo==null)return;

        eventSink_fullvideo.success(map);

      }
      @Override
      public void onSjmAdVideoCached() {

        // The ad is shown only once its video is cached, not when it loads; the flag and dialog
        // are released before showAd, so a new request is accepted from this point on.
        isLoadFull =false;
        cancel();
        sjmFullScreenVideoAd.showAd();

        Map<String, String> map = new HashMap();
        map.put("event", "onSjmAdVideoCached");
        map.put("id", "");
        if(eventSink_fullvideo==null)return;

        eventSink_fullvideo.success(map);
      }

      @Override
      public void onSjmAdClosed() {
        isLoadFull =false;
        Map<String, String> map = new HashMap();
        // The event is named onSjmAdClose here although the SDK callback is onSjmAdClosed, and
        // clicks go out as onSjmAdClick; the interstitial channel uses onSjmAdClosed and
        // onSjmAdClicked.
        map.put("event" ,"onSjmAdClose");
        map.put("id" ,"");
        if(eventSink_fullvideo==null)return;

        eventSink_fullvideo.success(map);
        // Close and error both end the Dart stream, so Dart must listen again to receive events
        // for the next ad.
        eventSink_fullvideo.endOfStream();

      }
      @Override
      public void onSjmAdShow() {
        Map<String, String> map = new HashMap();
        map.put("event" ,"onSjmAdShow");
        map.put("id" ,"");
        if(eventSink_fullvideo==null)return;

        eventSink_fullvideo.success(map);

      }
      @Override
      public void onSjmAdClicked() {
        Map<String, String> map = new HashMap();
        map.put("event" ,"onSjmAdClick");
        map.put("id" ,"");
        if(eventSink_fullvideo==null)return;

        eventSink_fullvideo.success(map);

      }
      @Override
      public void onSjmAdVideoComplete() {
        Map<String, String> map = new HashMap();
        map.put("event" ,"onSjmAdVideoComplete");
        map.put("id" ,"");
        if(eventSink_fullvideo==null)return;

        eventSink_fullvideo.success(map);
      }

      @Override
      public void onSjmAdError(SjmAdError error) {
        // The flag and dialog are reset before the null-sink check, so state is cleared even when
        // no one listens; the toast shows the SDK's message to the user.
        isLoadFull=false;
        cancel();
        Toast.makeText(activity, error.getErrorMsg(), Toast.LENGTH_SHORT).show();
        Log.d("main", "SjmAdError=" + error.getErrorCode()+",,msg=="+error.getErrorMsg());

        Map<String, Object> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdError");
        map.put("code" ,error.getErrorCode());
        map.put("message" ,error.getErrorMsg());
        if(eventSink_fullvideo==null)return;

        eventSink_fullvideo.success(map);
        eventSink_fullvideo.endOfStream();
      }
    });
    sjmFullScreenVideoAd.loadAd();
  }
  /**
   * Reward ad in progress and its busy flag; the rules match the full-screen pair, but the flag is
   * cleared on loaded, show error, close and error.
   */
  SjmRewardVideoAd sjmRewardVideoAd=null;
  boolean isLoad =false;
  private void loadReward(String adId,final String channelId) {
    Log.d("test","onSjmloadReward.channelid="+channelId);
    Log.e(TAG, "onSjmAdLoaded."+"isLoad="+ isLoad);
    if(isLoad){
      return;
    }
    isLoad=true;
    Log.e(TAG, "onMethodCall: call.loadReward==" );

    showPb();

    sjmRewardVideoAd = new SjmRewardVideoAd(activity,adId, new SjmRewardVideoAdListener() {
      @Override
      public void onSjmAdTradeId(String tradeId,String pid,boolean rewardFinish) {
        Log.d("test","onSjmAdTradeId.s="+tradeId);
        Map<String, String> map = new HashMap();
        map.put("id" ,tradeId);
        map.put("event" ,"onSjmAdTradeId");
        if(eventSink_reward==null)return;

        eventSink_reward.success(map);


      }
      @Override
      public void onSjmAdLoaded(String s) {
        Log.e(TAG, "onSjmAdLoaded" );
        // Unlike the full-screen ad, this one is shown as soon as it loads, and the SDK's id
        // string is sent with the event.
        isLoad=false;
        cancel();
        sjmRewardVideoAd.showAD();

        Map<String, String> map = new HashMap();
        map.put("id" ,s);
        map.put("event" ,"onSjmAdLoaded");
        if(eventSink_reward==null)return;

        eventSink_reward.success(map);

      }
      @Override
      public void onSjmAdExpose() {

      }

      @Override
      public void onSjmAdVideoCached() {

        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdVideoCached");
        if(eventSink_reward==null)return;

        eventSink_reward.success(map);
      }
      @Override
      public void onSjmAdShow() {
        Map<String, String> map = new HashMap();
        map.put("event" ,"onSjmAdShow");
        map.put("id" ,"");
        if(eventSink_reward==null)return;

        eventSink_reward.success(map);
      }
      @Override
      public void onSjmAdReward(String tradeId) {
        Map<String, String> map = new HashMap();
        map.put("id" ,tradeId);
        map.put("event" ,"onSjmAdReward");
        if(eventSink_reward==null)return;

        eventSink_reward.success(map);
      }
      @Override
      public void onSjmAdShowError(SjmAdError error) {
        // A show failure reaches Dart under the same onSjmAdError name as a load failure, with no
        // toast, and it also ends the stream.
        isLoad=false;
        cancel();
        Map<String, Object> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdError");
        map.put("code" ,error.getErrorCode());
        map.put("message" ,error.getErrorMsg());
        if(eventSink_reward==null)return;

        eventSink_reward.success(map);
        eventSink_reward.endOfStream();
      }
      @Override
      public void onSjmAdClick() {
        Map<String, String> map = new HashMap();
        map.put("event" ,"onSjmAdClick");
        map.put("id" ,"");
        if(eventSink_reward==null)return;

        eventSink_reward.success(map);
      }
      @Override
      public void onSjmAdVideoComplete() {
        Map<String, String> map = new HashMap();
        map.put("event" ,"onSjmAdVideoComplete");
        map.put("id" ,"");
        if(eventSink_reward==null)return;

        eventSink_reward.success(map);
      }
      @Override
      public void onSjmAdClose() {
        isLoad=false;
        Map<String, String> map = new HashMap();
        map.put("event" ,"onSjmAdClose");
        map.put("id" ,"");
        if(eventSink_reward==null)return;

        eventSink_reward.success(map);
        eventSink_reward.endOfStream();
      }
      @Override
      public void onSjmAdError(SjmAdError error) {
        isLoad=false;
        cancel();
        Toast.makeText(activity, error.getErrorMsg(), Toast.LENGTH_SHORT).show();
        Log.d("main", "SjmAdError=" + error.getErrorCode()+",,msg=="+error.getErrorMsg());

        Map<String, Object> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdError");
        map.put("code" ,error.getErrorCode());
        map.put("message" ,error.getErrorMsg());
        if(eventSink_reward==null)return;

        eventSink_reward.success(map);
        eventSink_reward.endOfStream();
      }
    });
    sjmRewardVideoAd.loadAd();
  }

  private void loadH5contentAd(String adId,String userId,String username,String userhead,final String channelId){
    // Builds the user from the three Dart values plus a device id read through the activity; no
    // dialog or busy flag is involved, so each call creates a new H5 ad.
    SjmUser sjmUser=new SjmUser(userId,username, userhead,1000,SjmDeviceId.getDeviceId(activity));
    new SjmH5Ad(activity, sjmUser, new SjmH5ContentListener() {
      @Override
      public void onIntegralNotEnough(SjmUser sjmUser, int i) {
        Map<String, String> map = new HashMap();
        map.put("event" ,"onIntegralNotEnough");
        map.put("id" ,"");
        if(eventSink_h5content==null)return;

        eventSink_h5content.success(map);
      }

      @Override
      public void onIntegralExpend(SjmUser sjmUser, int i) {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onIntegralExpend");
        if(eventSink_h5content==null)return;

        eventSink_h5content.success(map);

      }


      @Override
      public void onFinishTasks(SjmUser sjmUser, int i) {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onFinishTasks");
        if(eventSink_h5content==null)return;

        eventSink_h5content.success(map);
      }

      @Override
      public void onGameExit(SjmUser sjmUser) {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onGameExit");
        if(eventSink_h5content==null)return;

        eventSink_h5content.success(map);
        // Leaving the game is the only H5 event that ends the stream.
        eventSink_h5content.endOfStream();
      }

      @Override
      public void onSjmAdReward(SjmUser sjmUser, int i) {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdRewardFinish");
        if(eventSink_h5content==null)return;

        eventSink_h5content.success(map);
      }

      @Override
      public void onSjmAdReward(String s) {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdReward");
        if(eventSink_h5content==null)return;

        eventSink_h5content.success(map);

      }

      @Override
      public void onSjmAdLoaded(String s) {

        Map<String, String> map = new HashMap();
        map.put("event" ,"onSjmAdLoaded");
        map.put("id" ,"");
        if(eventSink_h5content==null)return;

        eventSink_h5content.success(map);
      }

      @Override
      public void onSjmAdTradeId(String tradeId) {
        Map<String, String> map = new HashMap();
        map.put("id" ,tradeId);
        map.put("event" ,"onSjmAdTradeId");
        if(eventSink_h5content==null)return;

        eventSink_h5content.success(map);
      }

      @Override
      public void onSjmAdClick() {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdClick");
        if(eventSink_h5content==null)return;

        eventSink_h5content.success(map);
      }

      @Override
      public void onSjmUserBehavior(String behavior) {
        Map<String, String> map = new HashMap();
        // The behavior string travels in the id field.
        map.put("id" ,behavior);
        map.put("event" ,"onSjmUserBehavior");
        if(eventSink_h5content==null)return;

        eventSink_h5content.success(map);
      }
    },adId);
  }
  /**
   * No busy flag guards the interstitial, so each loadInterstitalAd call builds a new ad and
   * overwrites this field.
   */
  SjmInterstitialAd sjmInterstitialAd=null;
  private void loadInterstitalAd(String adId, final String channelId) {



    showPb();
    sjmInterstitialAd=new SjmInterstitialAd(this.activity,adId, new SjmInterstitialAdListener() {
      @Override
      public void onSjmAdClosed() {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdClosed");
        if(eventSink_interstital==null)return;

        eventSink_interstital.success(map);
        eventSink_interstital.endOfStream();
      }
      @Override
      public void onSjmAdLoaded() {
        cancel();
        // The dialog is dismissed and the ad shown as soon as it loads; the stream stays open
        // until closed or error.
        sjmInterstitialAd.showAd();
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdLoaded");
        if(eventSink_interstital==null)return;

        eventSink_interstital.success(map);
      }
      @Override
      public void onSjmAdShow() {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdShow");
        if(eventSink_interstital==null)return;

        eventSink_interstital.success(map);
      }
      @Override
      public void onSjmAdClicked() {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdClicked");
        if(eventSink_interstital==null)return;

        eventSink_interstital.success(map);
      }
      @Override
      public void onSjmAdError(SjmAdError error) {
        cancel();
        Map<String, Object> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdError");
        map.put("code" ,error.getErrorCode());
        map.put("message" ,error.getErrorMsg());
        if(eventSink_interstital==null)return;

        eventSink_interstital.success(map);
        eventSink_interstital.endOfStream();

      }
    });
    sjmInterstitialAd.loadAd();
  }
  SjmVoliceAd sjmVoliceAd=null;
  private void loadVoliceAd(String adId,String userId,String rewardName, float reward) {
    // The voice ad opens no dialog, and its ad id is passed as the constructor's last argument.
    sjmVoliceAd = new SjmVoliceAd(activity, new SjmVoliceAdListener() {
      @Override
      public void onSjmAdLoad() {
        sjmVoliceAd.showVoliceAd();
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdLoad");
        if(eventSink_volice==null)return;

        eventSink_volice.success(map);
      }

      @Override
      public void onSjmAdShow() {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdShow");
        if(eventSink_volice==null)return;

        eventSink_volice.success(map);
      }

      @Override
      public void onSjmAdSuccess(int i, int i1, boolean b) {
        Map<String, Object> map = new HashMap();
        map.put("id" ,"");
        map.put("reward" ,i);
        map.put("stepNum" ,i1);
        map.put("event" ,"onSjmAdSuccess");
        if(eventSink_volice==null)return;

        eventSink_volice.success(map);
      }

      @Override
      public void onSjmAdClose() {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdClose");
        if(eventSink_volice==null)return;

        eventSink_volice.success(map);
      }
      @Override
      public void onSjmVoiceComplete() {
        Map<String, String> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmVoiceComplete");
        if(eventSink_volice==null)return;

        eventSink_volice.success(map);
      }
      @Override
      public float onGetRewardInfo(int i, int i1) {
        return reward;
      }

      @Override
      public void onSjmAdError(SjmAdError sjmAdError) {
        // The dialog is shared, so this also dismisses one left open by another ad type's load.
        cancel();
        Map<String, Object> map = new HashMap();
        map.put("id" ,"");
        map.put("event" ,"onSjmAdError");
        map.put("code" ,sjmAdError.getErrorCode());
        map.put("message" ,sjmAdError.getErrorMsg());
        if(eventSink_volice==null)return;

        eventSink_volice.success(map);
        eventSink_volice.endOfStream();

      }
    }, adId);
    // TextUtils.isEmpty is false for the text "null", so a missing userId or rewardName is still
    // passed on as that text.
    if(!TextUtils.isEmpty(userId))sjmVoliceAd.setUserId(userId);
    if(!TextUtils.isEmpty(rewardName))sjmVoliceAd.setRewardName(rewardName);
    // The user and reward name are set before loadVoliceAd starts the request.
    sjmVoliceAd.loadVoliceAd();
  };

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding){
    // Only the binding is dropped; the channels and the handler set on the messenger are not
    // removed here.
    pluginBinding = null;

  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding){
    // Builds channels and factories with the new activity, reading the rest from pluginBinding,
    // which onAttachedToEngine stored.
    initializePlugin( pluginBinding.getApplicationContext(),
            binding.getActivity(),
            pluginBinding.getBinaryMessenger(),
            pluginBinding.getPlatformViewRegistry());

  }

  @Override
  public void onDetachedFromActivityForConfigChanges(){
    // Only the activity is cleared; onReattachedToActivityForConfigChanges then rebuilds channels
    // and factories with the new one.
    activity=null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding){
    initializePlugin( pluginBinding.getApplicationContext(),
            binding.getActivity(),
            pluginBinding.getBinaryMessenger(),
            pluginBinding.getPlatformViewRegistry());
  }

  @Override
  public void onDetachedFromActivity() {
    // Clearing the activity leaves the event sinks and busy flags unchanged.
    activity = null;
  }
}
