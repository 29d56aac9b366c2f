// Stand-in for the Flutter engine's method channel: a named channel on one side of a Messenger.
package messaging;

public final class Channel {
    public final Messenger messenger;
    public final String name;
    public final Codec codec = new Codec();

    public Channel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, new IncomingCallHandler(this, handler));
    }

    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        messenger.send(name, codec.encode(new Object[]{method, arguments}), reply -> {
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            Object[] envelope = (Object[]) codec.decode(reply);
            if (envelope.length == 1) {
                callback.success(envelope[0]);
            } else {
                callback.error((String) envelope[0], (String) envelope[1], envelope[2]);
            }
        });
    }
}
