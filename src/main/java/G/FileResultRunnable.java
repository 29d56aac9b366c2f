/*
 * Runs one of two jobs chosen by the constructor: mode 0 reads a picked document's bytes and
 * display name, then posts a FileReadRunnable to the activity's main handler; mode 1 receives a
 * write outcome from FileWriteRunnable and replies to the stored result. requestId travels through
 * both so the reply can be matched against activity.pendingRequestId. payload holds the Uri in
 * mode 0 and the exception, or null, in mode 1.
 */
package G;

import android.database.Cursor;
import android.net.Uri;

import app.dravinia.dravinia.MainActivity;

import messaging.MethodResult;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref;

public final class FileResultRunnable implements Runnable {
    // 0: read the picked document, 1: report the write outcome
    public final int mode;
    public final MainActivity activity;
    public final int requestId;
    public final MethodResult result;
    public final Object payload;

    public FileResultRunnable(MainActivity mainActivity, Uri uri, int requestId, ChannelResult channelResult) {
        this.mode = 0;
        this.activity = mainActivity;
        this.payload = uri;
        this.requestId = requestId;
        this.result = channelResult;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) this.payload;
                // These holders pass the bytes, the display name and any exception to
                // FileReadRunnable through their element field.
                Ref.ObjectRef bytesRef = new Ref.ObjectRef();
                Ref.ObjectRef nameRef = new Ref.ObjectRef();
                Ref.ObjectRef errorRef = new Ref.ObjectRef();
                try {
                    // If readUriBytes throws, the name query is skipped and only the exception is
                    // passed on.
                    bytesRef.element = activity.readUriBytes(uri);
                    String displayName = null;
                    // Only the display-name column is requested; an empty cursor or a null value
                    // leaves the name null.
                    Cursor query = activity.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                    if (query != null) {
                        try {
                            if (query.moveToFirst() && !query.isNull(0)) {
                                displayName = query.getString(0);
                            }
                        } catch (Throwable th) {
                            // The cursor is closed before the throwable is rethrown, and an
                            // Exception then lands in the catch below.
                            CloseableKt.closeFinally(query, th);
                            throw th;
                        }
                        query.close();
                    }
                    nameRef.element = displayName;
                } catch (Exception e) {
                    errorRef.element = e;
                }
                // Posted on every path, so whether the reply is success or failure is decided by
                // FileReadRunnable on the main handler.
                activity.mainHandler.post(new FileReadRunnable(requestId, activity, errorRef, result, nameRef, bytesRef));
                return;
            default:
                Exception exc = (Exception) this.payload;
                // A reply is sent only while this request still matches pendingRequestId and the
                // channel exists. A stale outcome is dropped unanswered.
                if (requestId == activity.pendingRequestId && activity.backupChannel != null) {
                    if (exc == null) {
                        // Success carries only true; the written bytes are not echoed back.
                        result.success(Boolean.TRUE);
                        return;
                    } else {
                        result.error("write_failed", "Could not write the selected file.", null);
                        return;
                    }
                }
                return;
        }
    }

    public FileResultRunnable(int requestId, MainActivity mainActivity, Exception exc, MethodResult result) {
        this.mode = 1;
        this.requestId = requestId;
        this.activity = mainActivity;
        this.payload = exc;
        this.result = result;
    }
}
