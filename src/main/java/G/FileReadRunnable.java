/*
 * Delivers the outcome of a background document read as one reply on the activity's main handler.
 * It replies only while requestId still equals activity.pendingRequestId and backupChannel is set,
 * so a superseded read is dropped unanswered. An oversized file, a successful read and any other
 * failure map to file_too_large, a name-and-bytes map and read_failed.
 */
package G;

import app.dravinia.dravinia.MainActivity;

import messaging.MethodResult;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

public final class FileReadRunnable implements Runnable {
    public final int requestId;
    public final MainActivity activity;
    public final Ref.ObjectRef errorRef;
    public final MethodResult result;
    public final Ref.ObjectRef nameRef;
    public final Ref.ObjectRef bytesRef;

    public FileReadRunnable(int requestId, MainActivity mainActivity, Ref.ObjectRef errorRef, MethodResult result, Ref.ObjectRef nameRef, Ref.ObjectRef bytesRef) {
        this.requestId = requestId;
        this.activity = mainActivity;
        this.errorRef = errorRef;
        this.result = result;
        this.nameRef = nameRef;
        this.bytesRef = bytesRef;
    }

    @Override
    public final void run() {
        if (requestId == activity.pendingRequestId && activity.backupChannel != null) {
            Exception exc = (Exception) errorRef.element;
            if (exc instanceof BackupTooLargeException) {
                result.error("file_too_large", "The selected file is larger than 10 MB.", null);
            } else if (exc == null) {
                // The name may be null when the provider returned no display name.
                result.success(MapsKt.mapOf(new Pair[]{new Pair("name", nameRef.element), new Pair("bytes", bytesRef.element)}));
            } else {
                result.error("read_failed", "Could not read the selected file.", null);
            }
        }
    }
}
