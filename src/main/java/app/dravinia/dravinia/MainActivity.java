/*
 * Connects three named channels, "nfc", "backup" and "settings", to native work: reading text from
 * scanned NDEF tags, reading or writing backup files picked by the user, and opening system
 * settings. configureFlutterEngine creates the channels and gives each a handler. A caller's
 * result and backup bytes wait in pendingResult and pendingBackup until onActivityResult receives
 * request code 7101 or 7102, which then hands the file work to the single-thread worker.
 * onNewIntent stores tag text in pendingTag and forwards it on the "nfc" channel, and onDestroy
 * stops the worker.
 */
package app.dravinia.dravinia;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import sequences.MessageSource;
import sequences.Pipeline;
import sequences.SequenceIterator;
import sequences.Selector;

import G.BackupChannelHandler;
import G.BackupTooLargeException;
import G.ChannelResult;
import G.FileResultRunnable;
import G.FileWriteRunnable;

import activity.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import messaging.Channel;
import messaging.Messenger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import collections.Defaults;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_MODE;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so file reads and writes run off the main thread one at a time, in the order
     * submitted.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public Channel eventChannel;
    public Channel backupChannel;
    public Channel settingsChannel;
    /**
     * Set before a picker starts and read once in onActivityResult; if it is null there, the
     * picker's result is ignored.
     */
    public ChannelResult pendingResult;
    public byte[] pendingBackup;
    /**
     * Volatile so the value read in onActivityResult is current on this thread, which then passes
     * it to the worker task.
     */
    public volatile int pendingRequestId;
    public String pendingTag;

    /**
     * Returns null unless the action is NDEF_DISCOVERED; otherwise only NdefMessage entries of the
     * extra are kept, and an absent extra becomes Defaults.NO_MESSAGES rather than null.
     */
    public static String readTagText(Intent intent) {
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.nfc.action.NDEF_DISCOVERED")) {
            return null;
        } else {
            Object messages;
            Parcelable[] parcelables = intent.getParcelableArrayExtra("android.nfc.extra.NDEF_MESSAGES");
            if (parcelables != null) {
                ArrayList ndefMessages = new ArrayList<>();
                messages = ndefMessages;
                for (Parcelable parcelable : parcelables) {
                    if (parcelable instanceof NdefMessage) {
                        ndefMessages.add(parcelable);
                    }
                }
            } else {
                messages = null;
            }

            if (messages == null) {
                messages = Defaults.NO_MESSAGES;
            }

            // Each Pipeline wraps the previous stage, so the selectors 1, 2 and 0 are chained in
            // that order before the iterator reads from the last stage.
            MessageSource source = new MessageSource(2, messages);
            Selector firstSelector = new Selector(1);
            Pipeline firstStage = new Pipeline(source, firstSelector);
            Selector secondSelector = new Selector(2);
            Pipeline secondStage = new Pipeline(firstStage, secondSelector, 2);
            Selector thirdSelector = new Selector(0);
            Pipeline thirdStage = new Pipeline(secondStage, thirdSelector, 0);
            SequenceIterator iterator = new SequenceIterator(thirdStage);
            // The first text found in the scanned messages, if any.
            return (String)(iterator.hasNext() ? iterator.next() : null);
        }
    }

    /**
     * Tries the given intent first and falls back to this package's app-details page on any
     * exception; the result gets exactly one answer: null on either success, or
     * settings_unavailable if both starts fail.
     */
    public final void startIntentOrSettings(Intent intent, ChannelResult result) {
        try {
            this.startActivity(intent);
            result.success(null);
        } catch (Exception e) {
            // Fall back to the app's system settings page.
            try {
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.getPackageName()));
                this.startActivity(settingsIntent);
                result.success(null);
            } catch (Exception settingsError) {
                result.error("settings_unavailable", "Android settings are unavailable.", null);
            }
        }

    }

    public final byte[] readUriBytes(Uri uri) throws BackupTooLargeException, IOException {
        // Asks the provider for _size; a null cursor, no row or a null value leaves size unknown,
        // and the cursor is closed on both the normal and the exception path.
        Cursor cursor = this.getContentResolver().query(uri, new String[]{"_size"}, null, null, null);
        Long size = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    size = cursor.getLong(0);
                }
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(cursor, error);
                }
            }
            cursor.close();
        }

        InputStream inputStream = this.getContentResolver().openInputStream(uri);
        // A null stream is reported as an error, not as an empty file.
        if (inputStream == null) {
            throw new IllegalStateException("No input stream");
        }

        byte[] bytes;
        try {
            // Files larger than 10 MiB are rejected.
            if (size != null && size > 10485760L) {
                throw new BackupTooLargeException();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int total = 0;

            while (true) {
                int read = inputStream.read(buffer);
                if (read < 0) {
                    break;
                }

                // The running total is checked on every chunk, so an unknown or wrong _size is
                // still capped: after 1,280 full 8,192-byte reads the total is exactly 10,485,760
                // and passes, and one more byte throws.
                total += read;
                if (total > 10485760) {
                    throw new BackupTooLargeException();
                }

                output.write(buffer, 0, read);
            }
            bytes = output.toByteArray();
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // closeFinally closes the stream and rethrows the original error, so the stream is
                // closed whether reading succeeds or fails.
                CloseableKt.closeFinally(inputStream, error);
            }
        }
        inputStream.close();
        return bytes;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7101: backup file chosen for writing, 7102: file chosen for reading.
        if (requestCode == 7101 || requestCode == 7102) {
            ChannelResult result = this.pendingResult;
            if (result != null) {
                byte[] backup = this.pendingBackup;
                // Cleared before branching, so each pending result is answered at most once, even
                // if another result with the same code arrives.
                this.pendingResult = null;
                this.pendingBackup = null;
                Uri uri = data != null ? data.getData() : null;
                // A cancelled picker or a missing URI takes the else branch.
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    if (requestCode == 7101) {
                        if (backup == null) {
                            result.error("write_failed", "Backup data was unavailable.", null);
                            return;
                        }

                        // pendingRequestId is read now and carried by the task along with the URI
                        // and result, which the task then answers.
                        this.worker.execute(new FileWriteRunnable(this, uri, backup, this.pendingRequestId, result));
                    } else {
                        this.worker.execute(new FileResultRunnable(this, uri, this.pendingRequestId, result));
                    }

                } else {
                    // A cancel answers false for a write and null for a read.
                    result.success(requestCode == 7101 ? Boolean.FALSE : null);
                }
            }
        }
    }

    @Override
    public final void configureFlutterEngine(Messenger messenger) {
        super.configureFlutterEngine(messenger);
        // The same handler class is attached three times with 0 for nfc, 1 for backup and 2 for
        // settings; until this runs, eventChannel is null and onNewIntent only stores the tag
        // text.
        this.eventChannel = new Channel(messenger, "nfc");
        this.eventChannel.setMethodCallHandler(new BackupChannelHandler(this, 0));
        this.backupChannel = new Channel(messenger, "backup");
        this.backupChannel.setMethodCallHandler(new BackupChannelHandler(this, 1));
        this.settingsChannel = new Channel(messenger, "settings");
        this.settingsChannel.setMethodCallHandler(new BackupChannelHandler(this, 2));
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts a running file task and drops queued ones that have not started.
        this.worker.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns this tag intent rather than the
        // launch intent.
        this.setIntent(intent);
        String tagText = readTagText(intent);
        if (tagText != null) {
            // Written under the activity's lock; any other reader should hold the same lock to see
            // it.
            synchronized(this) {
                this.pendingTag = tagText;
            }

            Channel channel = this.eventChannel;
            if (channel != null) {
                channel.invokeMethod("tagScanned", tagText, new ChannelResult(this, tagText));
            }

        }
    }

    static {
        DEFAULT_MODE = 0;
    }
}
