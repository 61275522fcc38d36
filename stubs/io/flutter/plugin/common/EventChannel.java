// Stand-in for the Flutter engine: in-process, plain Java objects.
package io.flutter.plugin.common;

public class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public EventChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setStreamHandler(StreamHandler handler) {
    messenger.handlers.put(name, handler);
  }

  /** The Dart side's listen: false when no stream handler is set on this channel. */
  public boolean listen(Object arguments, EventSink events) {
    Object handler = messenger.handlers.get(name);
    if (handler instanceof StreamHandler) {
      ((StreamHandler) handler).onListen(arguments, events);
      return true;
    }
    return false;
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  /**
   * Flutter's EventSink also has an error method, which this one lacks.
   */
  public interface EventSink {
    void success(Object event);

    void endOfStream();
  }
}
