// Stand-in for the Flutter embedding (not on Maven Central): no Dart engine; method channels are
// dispatched in-process so the host code that registers handlers runs.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
