// Stand-in for the Flutter engine: in-process, plain Java objects.
package io.flutter.app;

import android.app.Application;

/**
 * There is no onCreate here, unlike Flutter's version, which starts its loader there.
 */
public class FlutterApplication extends Application {
}
