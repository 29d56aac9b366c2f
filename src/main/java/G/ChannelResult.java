package G;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.dravinia.dravinia.MainActivity;

import messaging.BinaryReply;
import messaging.IncomingCallHandler;
import messaging.MethodResult;
import messaging.RestorationChannel;

/**
 * Mode picks the behaviour. Mode 0 clears a delivered token, mode 1 stores received bytes, and any
 * other mode forwards to a callback.
 */
public final class ChannelResult implements MethodResult {
    public final int mode;
    public final Object first;
    public final Object second;

    public ChannelResult(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void success(Object obj) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.second;
                String str = (String) this.first;
                int i = MainActivity.DEFAULT_MODE;
                synchronized (mainActivity) {
                    // The token is cleared only if it is still the one that was sent. A newer
                    // token set in the meantime is kept.
                    if (Intrinsics.areEqual(mainActivity.pendingTag, str)) {
                        mainActivity.pendingTag = null;
                    }
                }
                return;
            case 1:
                ((RestorationChannel) this.first).restorationData = (byte[]) this.second;
                return;
            default:
                ((BinaryReply) this.second).reply(((IncomingCallHandler) this.first).channel.codec.encodeSuccessEnvelope(obj));
                return;
        }
    }

    @Override
    public final void notImplemented() {
        // In mode 0, notImplemented and error leave the token pending, so it can still be consumed later.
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
    public final void error(String str, String str2, Object obj) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                Log.e("RestorationChannel", "Error " + str + " while sending restoration data to framework: " + str2);
                return;
            default:
                ((BinaryReply) this.second).reply(((IncomingCallHandler) this.first).channel.codec.encodeErrorEnvelope(str, str2, obj));
                return;
        }
    }

    public ChannelResult(MainActivity mainActivity, String str) {
        this.mode = 0;
        this.second = mainActivity;
        this.first = str;
    }
}
