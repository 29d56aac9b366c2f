// Stand-in for the Flutter engine's incoming method call handler: it decodes a call from channel
// `e` and answers through the project's ChannelResult.
package K;

import G.ChannelResult;

import a0.g_2;

import j0.l_2;
import j0.m_2;

import messaging.Channel;

import java.nio.ByteBuffer;

public final class a_2 {
    public final Channel e;
    private final m_2 handler;

    public a_2(Channel e, m_2 handler) {
        this.e = e;
        this.handler = handler;
    }

    public void onMessage(ByteBuffer message, g_2 reply) {
        Object[] call = (Object[]) e.c.decode(message);
        handler.onMethodCall(new l_2((String) call[0], call[1]), new ChannelResult(2, this, reply));
    }
}
