// Stand-in for the Flutter engine: in-process, plain Java objects.
package io.flutter.plugin.common;

/**
 * This is empty here, while Flutter's codec encodes and decodes messages.
 */
public interface MessageCodec<T> {
}
