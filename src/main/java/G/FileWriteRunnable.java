/*
 * Writes the given bytes to the chosen document and posts the outcome, as a FileResultRunnable in
 * mode 1, to the activity's main handler. Any Exception is carried there instead of thrown.
 */
package G;

import android.net.Uri;

import app.dravinia.dravinia.MainActivity;

import messaging.MethodResult;

import java.io.OutputStream;

import kotlin.io.CloseableKt;

public final class FileWriteRunnable implements Runnable {
    public final MainActivity activity;
    public final Uri uri;
    public final byte[] bytes;
    public final int requestId;
    public final MethodResult result;

    public FileWriteRunnable(MainActivity mainActivity, Uri uri, byte[] bytes, int requestId, ChannelResult channelResult) {
        this.activity = mainActivity;
        this.uri = uri;
        this.bytes = bytes;
        this.requestId = requestId;
        this.result = channelResult;
    }

    @Override
    public final void run() {
        Exception exc;
        try {
            // Mode "wt" truncates the document first, so a smaller backup leaves none of the old
            // content behind.
            OutputStream openOutputStream = activity.getContentResolver().openOutputStream(uri, "wt");
            if (openOutputStream != null) {
                try {
                    openOutputStream.write(bytes);
                    openOutputStream.flush();
                } catch (Throwable th) {
                    CloseableKt.closeFinally(openOutputStream, th);
                    throw th;
                }
                openOutputStream.close();
                exc = null;
            } else {
                // A null stream becomes an exception so it is reported as write_failed like any
                // other failure.
                throw new IllegalStateException("No output stream");
            }
        } catch (Exception e) {
            exc = e;
        }
        activity.mainHandler.post(new FileResultRunnable(this.requestId, activity, exc, this.result));
    }
}
