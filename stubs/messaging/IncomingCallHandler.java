// Stand-in for the Flutter engine's incoming method call handler: it decodes a call from its
// channel and answers through the project's ChannelResult.
package messaging;

import G.ChannelResult;

import java.nio.ByteBuffer;

public final class IncomingCallHandler {
    public final Channel channel;
    private final MethodCallHandler handler;

    public IncomingCallHandler(Channel channel, MethodCallHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    public void onMessage(ByteBuffer message, BinaryReply reply) {
        Object[] call = (Object[]) channel.codec.decode(message);
        handler.onMethodCall(new MethodCall((String) call[0], call[1]), new ChannelResult(2, this, reply));
    }
}
