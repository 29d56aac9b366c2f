// Stand-in for the Flutter engine's restoration channel: b holds the restoration data.
package i0;

public final class j_2 {
    public byte[] b;
}
