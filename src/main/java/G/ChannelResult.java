package G;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.dravinia.dravinia.MainActivity;

import i0.j_2;

import j0.n_2;
import messaging.Channel;

/**
 * Mode picks the behaviour. Mode 0 clears a delivered token, mode 1 stores received bytes, and any
 * other mode forwards to a callback.
 */
public final class ChannelResult implements n_2 {
    public final int mode;
    public final Object first;
    public final Object second;

    public ChannelResult(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void a(Object obj) {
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
                ((j_2) this.first).b = (byte[]) this.second;
                return;
            default:
                ((a0.g_2) this.second).a(((Channel) ((K.a_2) this.first).e).c.a(obj));
                return;
        }
    }

    @Override
    public final void b() {
        // In mode 0, b and c leave the token pending, so it can still be consumed later.
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                ((a0.g_2) this.second).a(null);
                return;
        }
    }

    @Override
    public final void c(String str, String str2, Object obj) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                Log.e("RestorationChannel", "Error " + str + " while sending restoration data to framework: " + str2);
                return;
            default:
                ((a0.g_2) this.second).a(((Channel) ((K.a_2) this.first).e).c.c(str, str2, obj));
                return;
        }
    }

    public ChannelResult(MainActivity mainActivity, String str) {
        this.mode = 0;
        this.second = mainActivity;
        this.first = str;
    }
}
