// Stand-in for the Flutter engine: in-process, plain Java objects.
package io.flutter.plugin.common;

public class MethodChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.handlers.put(name, handler);
  }

  /** The Dart side's call: result gets the first answer only, as the engine drops later ones. */
  public void invokeMethod(String method, Object arguments, Result result) {
    Result once = new Result() {
      private boolean answered;

      @Override
      public void success(Object value) {
        if (!answered) {
          answered = true;
          result.success(value);
        }
      }

      @Override
      public void notImplemented() {
        if (!answered) {
          answered = true;
          result.notImplemented();
        }
      }
    };
    Object handler = messenger.handlers.get(name);
    if (handler instanceof MethodCallHandler) {
      ((MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments), once);
    } else {
      once.notImplemented();
    }
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  public interface Result {
    void success(Object result);

    void notImplemented();
  }
}
