package G;

import A0.l_2;

import app.dravinia.dravinia.MainActivity;

import j0.n_2;

import q0.p;

public final class FileReadRunnable implements Runnable {
    public final int requestId;
    public final MainActivity activity;
    public final l_2 errorRef;
    public final n_2 result;
    public final l_2 nameRef;
    public final l_2 bytesRef;

    public FileReadRunnable(int i, MainActivity mainActivity, l_2 errorRef, n_2 result, l_2 nameRef, l_2 bytesRef) {
        this.requestId = i;
        this.activity = mainActivity;
        this.errorRef = errorRef;
        this.result = result;
        this.nameRef = nameRef;
        this.bytesRef = bytesRef;
    }

    @Override
    public final void run() {
        int i = this.requestId;
        MainActivity mainActivity = this.activity;
        l_2 errorRef = this.errorRef;
        n_2 result = this.result;
        l_2 nameRef = this.nameRef;
        l_2 bytesRef = this.bytesRef;
        // Outcomes for a request that is no longer pending, or that arrive with no channel, are
        // discarded.
        if (i == mainActivity.pendingMode && mainActivity.backupChannel != null) {
            Exception exc = (Exception) errorRef.c;
            // An oversize file gets its own error code. Any other exception becomes read_failed.
            if (exc instanceof BackupTooLargeException) {
                result.c("file_too_large", "The selected file is larger than 10 MB.", null);
            } else if (exc == null) {
                // On success the reply maps "name" (possibly null) and "bytes".
                result.a(p.x(new p0.b_2[]{new p0.b_2("name", nameRef.c), new p0.b_2("bytes", bytesRef.c)}));
            } else {
                result.c("read_failed", "Could not read the selected file.", null);
            }
        }
    }
}
