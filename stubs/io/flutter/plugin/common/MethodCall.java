// Stand-in for the Flutter embedding (not on Maven Central): no Dart engine; method channels are
// dispatched in-process so the host code that registers handlers runs.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }
}
