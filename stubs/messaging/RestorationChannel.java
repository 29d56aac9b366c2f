// Stand-in for the Flutter engine's restoration channel: it holds the restoration data.
package messaging;

public final class RestorationChannel {
    public byte[] restorationData;
}
