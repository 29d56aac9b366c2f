// Stand-in for the Flutter engine's method result: a success, b not implemented, c error.
package j0;

public interface n_2 {
    void a(Object result);

    void b();

    void c(String code, String message, Object details);
}
