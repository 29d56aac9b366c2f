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
    public final MainActivity activity;

    public BackupChannelHandler(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.DEFAULT_MODE;
                if (Intrinsics.areEqual(call.method, "consumePendingToken")) {
                    String token;
                    // Reading and clearing happen under the activity lock, so each token is handed
                    // out at most once. Callers get null when none is pending. ChannelResult takes
                    // the same lock when it clears the token.
                    synchronized (mainActivity) {
                        token = mainActivity.pendingTag;
                        mainActivity.pendingTag = null;
                    }
                    result.success(token);
                } else {
                    result.notImplemented();
                }
                return;
            case 1:
                String string;
                MainActivity mainActivity2 = this.activity;
                int i2 = MainActivity.DEFAULT_MODE;
                String str = call.method;
                if (Intrinsics.areEqual(str, "saveBackup")) {
                    Object obj = call.arguments;
                    // Only one file picker may be open at a time. pendingResult stays set until
                    // the picker's outcome is handled, so a second request gets "busy".
                    if (mainActivity2.pendingResult != null) {
                        result.error("busy", "Another file action is already open.", null);
                    } else {
                        string = null;
                        // Arguments that are not a Map are treated as having no name and no bytes,
                        // and end up as invalid_arguments.
                        Map map = obj instanceof Map ? (Map) obj : null;
                        Object obj2 = map != null ? map.get("suggestedName") : null;
                        if (obj2 instanceof String) {
                            string = (String) obj2;
                        }
                        // The 10485760 limit below is 10 × 1024 × 1024 bytes.
                        Object obj3 = map != null ? map.get("bytes") : null;
                        byte[] bArr = obj3 instanceof byte[] ? (byte[]) obj3 : null;
                        // Name must be a plain file name; content must be non-empty and at most 10 MB
                        if (string == null || StringsKt.isBlank(string) || string.length() > 128 || string.indexOf('/', 0) >= 0 || string.indexOf('\\', 0) >= 0 || bArr == null || bArr.length == 0 || bArr.length > 10485760) {
                            result.error("invalid_arguments", "Invalid backup file request.", null);
                        } else {
                            // The result and bytes are stored before the picker starts, so they
                            // are in place when the picker returns. The cast requires result to be
                            // a ChannelResult.
                            mainActivity2.pendingResult = (ChannelResult) result;
                            mainActivity2.pendingBackup = bArr;
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("application/json");
                            intent.putExtra("android.intent.extra.TITLE", string);
                            intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                            try {
                                // Request code 7101 marks a save. Open uses 7102, so the returning
                                // picker can be told apart.
                                mainActivity2.startActivityForResult(intent, 7101);
                            } catch (Exception unused) {
                                // The pending state is cleared when the picker cannot start.
                                // Otherwise every later call would be refused as busy.
                                mainActivity2.pendingResult = null;
                                mainActivity2.pendingBackup = null;
                                result.error("write_failed", "No local document provider is available.", null);
                            }
                        }
                    }
                } else if (Intrinsics.areEqual(str, "openBackup")) {
                    if (mainActivity2.pendingResult != null) {
                        result.error("busy", "Another file action is already open.", null);
                    } else {
                        mainActivity2.pendingResult = (ChannelResult) result;
                        Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent2.addCategory("android.intent.category.OPENABLE");
                        intent2.setType("application/json");
                        intent2.putExtra("android.intent.extra.LOCAL_ONLY", true);
                        try {
                            mainActivity2.startActivityForResult(intent2, 7102);
                        } catch (Exception unused2) {
                            // Clearing here keeps a failed launch from blocking later file
                            // actions.
                            mainActivity2.pendingResult = null;
                            result.error("read_failed", "No local document provider is available.", null);
                        }
                    }
                } else {
                    result.notImplemented();
                }
                return;
            default:
                Intent intent3;
                MainActivity mainActivity3 = this.activity;
                int i3 = MainActivity.DEFAULT_MODE;
                String str2 = call.method;
                if (Intrinsics.areEqual(str2, "openNotificationSettings")) {
                    Object obj4 = call.arguments;
                    String str3 = obj4 instanceof String ? (String) obj4 : null;
                    // On API 26+, a usable channel id opens that channel's page, and without one
                    // the app's notification page opens. Below 26, the app details page is the
                    // fallback.
                    if (Build.VERSION.SDK_INT >= 26 && str3 != null && !StringsKt.isBlank(str3)) {
                        intent3 = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                        intent3.putExtra("android.provider.extra.APP_PACKAGE", mainActivity3.getPackageName());
                        intent3.putExtra("android.provider.extra.CHANNEL_ID", str3);
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        intent3 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent3.putExtra("android.provider.extra.APP_PACKAGE", mainActivity3.getPackageName());
                    } else {
                        intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + mainActivity3.getPackageName()));
                    }
                    mainActivity3.startIntentOrSettings(intent3, (ChannelResult) result);
                } else if (Intrinsics.areEqual(str2, "openBatterySettings")) {
                    mainActivity3.startIntentOrSettings(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"), (ChannelResult) result);
                } else {
                    result.notImplemented();
                }
                return;
        }
    }
}
