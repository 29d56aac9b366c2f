// Stand-in for the Flutter engine's binary messenger: the platform side and its Dart side, `peer`.
// A message sent on one side goes to the handler that the other side set for that channel.
package messaging;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class Messenger {
    public final Messenger peer;
    private final Map<String, IncomingCallHandler> handlers = new HashMap<>();

    public Messenger() {
        this.peer = new Messenger(this);
    }

    private Messenger(Messenger peer) {
        this.peer = peer;
    }

    public void setMessageHandler(String channel, IncomingCallHandler handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        IncomingCallHandler handler = peer.handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
