// Stand-in for the Flutter engine's method result.
package messaging;

public interface MethodResult {
    void success(Object result);

    void notImplemented();

    void error(String code, String message, Object details);
}
