// Stand-in for the Flutter engine: in-process, plain Java objects.
package io.flutter.plugin.common;

/**
 * This encodes nothing, unlike Flutter's codec.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
