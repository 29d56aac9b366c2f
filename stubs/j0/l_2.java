// Stand-in for the Flutter engine's method call: method name a, arguments b.
package j0;

public final class l_2 {
    public final String a;
    public final Object b;

    public l_2(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
