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

  /** The Dart side's call: result gets one answer; a second one throws, as in the engine. */
  public void invokeMethod(String method, Object arguments, Result result) {
    Result once = new Result() {
      private boolean answered;

      private void answer() {
        if (answered) throw new IllegalStateException("Reply already submitted");
        answered = true;
      }

      @Override
      public void success(Object value) {
        answer();
        result.success(value);
      }

      @Override
      public void notImplemented() {
        answer();
        result.notImplemented();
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

  /**
   * Unlike Flutter's Result, this one has no error method, so handlers can answer only with
   * success or notImplemented.
   */
  public interface Result {
    void success(Object result);

    void notImplemented();
  }
}
