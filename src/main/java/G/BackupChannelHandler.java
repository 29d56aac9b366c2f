/*
 * Answers method-channel calls for the activity, picking its behaviour from the mode set at
 * construction. Mode 0 hands over and clears the activity's pendingTag. Mode 1 validates a save or
 * open request, parks the caller's result in activity.pendingResult and launches a system document
 * picker. Any other mode opens notification or battery settings. The activity is the shared state:
 * pendingTag is guarded by its monitor, and pendingResult acts as a single slot, so only one file
 * action can be open at a time. Picker requests are not answered in this method; their result
 * stays in pendingResult.
 */
package G;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.dravinia.dravinia.MainActivity;

import messaging.MethodCall;
import messaging.MethodCallHandler;
import messaging.MethodResult;

import java.util.Map;

/**
 * Serves one of three method channels, chosen by mode. Any unrecognised method name is answered
 * with result.notImplemented().
 */
public final class BackupChannelHandler implements MethodCallHandler {
    // 0: pending token, 1: backup files, otherwise: system settings
    public final int mode;
    /**
     * Its pendingTag is also read and cleared by ChannelResult in mode 0, and pendingResult and
     * pendingBackup carry a save or open request past this call.
     */
    public final MainActivity activity;

    public BackupChannelHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (this.mode) {
            case 0:
                if (Intrinsics.areEqual(call.method, "consumePendingToken")) {
                    String token;
                    // Reading and clearing happen under the activity's monitor, the same lock
                    // ChannelResult mode 0 takes, so a token goes to at most one caller; a
                    // repeated call with no new token replies null.
                    synchronized (activity) {
                        token = activity.pendingTag;
                        activity.pendingTag = null;
                    }
                    result.success(token);
                } else {
                    result.notImplemented();
                }
                return;
            case 1:
                String suggestedName;
                if (Intrinsics.areEqual(call.method, "saveBackup")) {
                    Object arguments = call.arguments;
                    // A non-null pendingResult means a save or open is still waiting on its
                    // picker, so a second request is refused rather than overwriting the stored
                    // result.
                    if (activity.pendingResult != null) {
                        result.error("busy", "Another file action is already open.", null);
                    } else {
                        suggestedName = null;
                        // Arguments must be a map; anything else leaves name and bytes null, which
                        // then fails validation.
                        Map map = arguments instanceof Map ? (Map) arguments : null;
                        Object nameArgument = map != null ? map.get("suggestedName") : null;
                        if (nameArgument instanceof String) {
                            suggestedName = (String) nameArgument;
                        }
                        Object bytesArgument = map != null ? map.get("bytes") : null;
                        byte[] bytes = bytesArgument instanceof byte[] ? (byte[]) bytesArgument : null;
                        // Name must be a plain file name; content must be non-empty and at most 10 MB
                        if (suggestedName == null || StringsKt.isBlank(suggestedName) || suggestedName.length() > 128 || suggestedName.indexOf('/', 0) >= 0 || suggestedName.indexOf('\\', 0) >= 0 || bytes == null || bytes.length == 0 || bytes.length > 10485760) {
                            // Example: the name "backup.json" with 2048 bytes passes;
                            // "old/backup.json", a 129-character name, an empty array or 10485761
                            // bytes are rejected, while exactly 10485760 bytes (10 × 1024 × 1024)
                            // is accepted.
                            result.error("invalid_arguments", "Invalid backup file request.", null);
                        } else {
                            // The cast requires the caller's result to be a ChannelResult. Result
                            // and bytes are stored before the picker starts, so the chosen
                            // document can later be paired with them.
                            activity.pendingResult = (ChannelResult) result;
                            activity.pendingBackup = bytes;
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("application/json");
                            intent.putExtra("android.intent.extra.TITLE", suggestedName);
                            // LOCAL_ONLY asks the picker to offer only documents on the device.
                            intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                            try {
                                activity.startActivityForResult(intent, 7101);
                            } catch (Exception unused) {
                                // The launch failed, so both slots are cleared together; otherwise
                                // every later save or open would be refused as busy.
                                activity.pendingResult = null;
                                activity.pendingBackup = null;
                                result.error("write_failed", "No local document provider is available.", null);
                            }
                        }
                    }
                } else if (Intrinsics.areEqual(call.method, "openBackup")) {
                    if (activity.pendingResult != null) {
                        result.error("busy", "Another file action is already open.", null);
                    } else {
                        // Unlike save, only the result is stored, because the picked file supplies
                        // the data.
                        activity.pendingResult = (ChannelResult) result;
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("application/json");
                        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                        try {
                            // If the launch throws, the slot is freed below for the same reason as
                            // in save.
                            activity.startActivityForResult(intent, 7102);
                        } catch (Exception unused) {
                            activity.pendingResult = null;
                            result.error("read_failed", "No local document provider is available.", null);
                        }
                    }
                } else {
                    result.notImplemented();
                }
                return;
            default:
                Intent intent;
                if (Intrinsics.areEqual(call.method, "openNotificationSettings")) {
                    Object arguments = call.arguments;
                    String channelId = arguments instanceof String ? (String) arguments : null;
                    // Per-channel settings need Android O (API 26) and a non-blank channel id; on
                    // O without an id the app-wide notification page is used, and on older
                    // versions the app details page is opened through a package: URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId != null && !StringsKt.isBlank(channelId)) {
                        intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                        intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    } else {
                        intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
                    }
                    // The chosen intent and the result go to the activity's startIntentOrSettings;
                    // the cast again requires a ChannelResult.
                    activity.startIntentOrSettings(intent, (ChannelResult) result);
                } else if (Intrinsics.areEqual(call.method, "openBatterySettings")) {
                    activity.startIntentOrSettings(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"), (ChannelResult) result);
                } else {
                    result.notImplemented();
                }
                return;
        }
    }
}
