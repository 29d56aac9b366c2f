/*
 * Implements the reply callbacks for three different callers, switching on mode; first and second
 * hold different objects per mode and are cast back when used. Mode 0 drops the activity's
 * pendingTag only while it still equals the token. Mode 1 stores restoration bytes or logs a
 * failure. Any other mode encodes the outcome with the incoming handler's codec and sends it
 * through a BinaryReply.
 */
package G;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.dravinia.dravinia.MainActivity;

import messaging.BinaryReply;
import messaging.IncomingCallHandler;
import messaging.MethodResult;
import messaging.RestorationChannel;

public final class ChannelResult implements MethodResult {
    public final int mode;
    public final Object first;
    public final Object second;

    public ChannelResult(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void success(Object result) {
        switch (this.mode) {
            case 0:
                // Comparing before clearing, under the same monitor BackupChannelHandler uses,
                // leaves a newer tag stored in the meantime untouched.
                MainActivity mainActivity = (MainActivity) this.second;
                String token = (String) this.first;
                synchronized (mainActivity) {
                    if (Intrinsics.areEqual(mainActivity.pendingTag, token)) {
                        mainActivity.pendingTag = null;
                    }
                }
                return;
            // The stored bytes come from the constructor; the success argument is ignored in this
            // mode.
            case 1:
                ((RestorationChannel) this.first).restorationData = (byte[]) this.second;
                return;
            default:
                ((BinaryReply) this.second).reply(((IncomingCallHandler) this.first).channel.codec.encodeSuccessEnvelope(result));
                return;
        }
    }

    @Override
    public final void notImplemented() {
        // In mode 0, notImplemented and error leave the token pending, so it can still be consumed
        // later.
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                ((BinaryReply) this.second).reply(null);
                return;
        }
    }

    @Override
    public final void error(String code, String message, Object details) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                Log.e("RestorationChannel", "Error " + code + " while sending restoration data to framework: " + message);
                return;
            default:
                ((BinaryReply) this.second).reply(((IncomingCallHandler) this.first).channel.codec.encodeErrorEnvelope(code, message, details));
                return;
        }
    }

    /**
     * Mode 0 shortcut: the token goes in first and the activity in second, matching the casts in
     * success.
     */
    public ChannelResult(MainActivity mainActivity, String token) {
        this.mode = 0;
        this.second = mainActivity;
        this.first = token;
    }
}
