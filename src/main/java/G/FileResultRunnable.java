package G;

import A0.l_2;

import android.database.Cursor;
import android.net.Uri;

import app.dravinia.dravinia.MainActivity;

import j0.n_2;

/**
 * Mode 0 reads a picked document and posts the outcome to mainHandler. Mode 1 delivers a write
 * outcome. The constructor used sets the mode.
 */
public final class FileResultRunnable implements Runnable {
    // 0: read the picked document, 1: report the write outcome
    public final int mode;
    public final MainActivity activity;
    public final int requestId;
    public final n_2 result;
    public final Object payload;

    public FileResultRunnable(MainActivity mainActivity, Uri uri, int i, ChannelResult channelResult) {
        this.mode = 0;
        this.activity = mainActivity;
        this.payload = uri;
        this.requestId = i;
        this.result = channelResult;
    }

    @Override
    public final void run() {
        int i = this.mode;
        int i2 = this.requestId;
        MainActivity mainActivity = this.activity;
        n_2 result = this.result;
        switch (i) {
            case 0:
                Uri uri = (Uri) this.payload;
                int i3 = MainActivity.DEFAULT_MODE;
                // These holders pass the bytes, the display name and any exception through field c
                // to FileReadRunnable.
                l_2 bytesRef = new l_2(0);
                l_2 nameRef = new l_2(0);
                l_2 errorRef = new l_2(0);
                try {
                    // Bytes are read before the name lookup. If the read throws, no query runs and
                    // only the error is recorded.
                    bytesRef.c = mainActivity.readUriBytes(uri);
                    String displayName = null;
                    Cursor query = mainActivity.getContentResolver().query(uri, new String[]{"_display_name"}, (String) null, (String[]) null, (String) null);
                    if (query != null) {
                        try {
                            // The name is optional. An empty cursor or a null column leaves it
                            // null, and the read still counts as a success.
                            if (query.moveToFirst() && !query.isNull(0)) {
                                displayName = query.getString(0);
                            }
                        } catch (Throwable th) {
                            android.support.v4.media.session.a_2.h(query, th);
                            throw th;
                        }
                        query.close();
                    }
                    nameRef.c = displayName;
                } catch (Exception e) {
                    // Any exception is captured instead of thrown, so a FileReadRunnable is always
                    // posted.
                    errorRef.c = e;
                }
                mainActivity.mainHandler.post(new FileReadRunnable(i2, mainActivity, errorRef, result, nameRef, bytesRef));
                return;
            default:
                Exception exc = (Exception) this.payload;
                // A reply is sent only while this request still matches pendingMode and the
                // channel exists. A stale outcome is dropped unanswered.
                if (i2 == mainActivity.pendingMode && mainActivity.backupChannel != null) {
                    if (exc == null) {
                        result.a(Boolean.TRUE);
                        return;
                    } else {
                        result.c("write_failed", "Could not write the selected file.", null);
                        return;
                    }
                }
                return;
        }
    }

    public FileResultRunnable(int i, MainActivity mainActivity, Exception exc, n_2 result) {
        this.mode = 1;
        this.requestId = i;
        this.activity = mainActivity;
        this.payload = exc;
        this.result = result;
    }
}
