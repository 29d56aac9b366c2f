// Stand-in for the Flutter engine's method call handler.
package j0;

public interface m_2 {
    void onMethodCall(l_2 call, n_2 result);
}
