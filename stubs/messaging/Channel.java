// Stand-in for the Flutter engine's method channel: a named channel on one side of a Messenger.
package messaging;

import j0.m_2;
import j0.n_2;

public final class Channel {
    public final Messenger messenger;
    public final String name;
    public final Codec c = new Codec();

    public Channel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(m_2 handler) {
        messenger.setMessageHandler(name, new K.a_2(this, handler));
    }

    public void invokeMethod(String method, Object arguments, n_2 callback) {
        messenger.send(name, c.encode(new Object[]{method, arguments}), reply -> {
            if (reply == null) {
                callback.b();
                return;
            }
            Object[] envelope = (Object[]) c.decode(reply);
            if (envelope.length == 1) {
                callback.a(envelope[0]);
            } else {
                callback.c((String) envelope[0], (String) envelope[1], envelope[2]);
            }
        });
    }
}
