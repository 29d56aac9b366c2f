package app.dravinia.dravinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.Parcelable;

import G.ChannelResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messaging.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NfcTagTest {
    private static NdefRecord text(String language, String text, boolean utf16) {
        byte[] code = language.getBytes(StandardCharsets.US_ASCII);
        byte[] body = text.getBytes(utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
        byte[] payload = new byte[1 + code.length + body.length];
        payload[0] = (byte) ((utf16 ? 0x80 : 0) | code.length);
        System.arraycopy(code, 0, payload, 1, code.length);
        System.arraycopy(body, 0, payload, 1 + code.length, body.length);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload);
    }

    private static Intent scan(NdefMessage... messages) {
        return new Intent("android.nfc.action.NDEF_DISCOVERED").putExtra("android.nfc.extra.NDEF_MESSAGES", (Parcelable[]) messages);
    }

    @Test
    public void scannedTextReachesDartAndStaysPendingUntilTaken() throws Exception {
        MainActivity activity = Dart.launch();
        List<Object> scanned = new ArrayList<>();
        boolean[] accept = {true};
        new Channel(activity.messenger.peer, "nfc").setMethodCallHandler((call, result) -> {
            scanned.add(call.method + " " + call.arguments);
            if (accept[0]) {
                result.success(null);
            } else {
                result.error("later", null, null);
            }
        });

        activity.onNewIntent(scan(new NdefMessage(text("en", "hello", false))));
        assertEquals(Arrays.asList("tagScanned hello"), scanned);
        assertNull(activity.pendingTag);

        accept[0] = false;
        activity.onNewIntent(scan(new NdefMessage(text("en", "again", false))));
        assertEquals("again", activity.pendingTag);
        assertEquals(Arrays.asList("again"), Dart.call(activity, "nfc", "consumePendingToken", null));
        assertEquals(Arrays.asList((Object) null), Dart.call(activity, "nfc", "consumePendingToken", null));
    }

    @Test
    public void textStaysPendingWhenDartHasNoHandlerOrANewerTextCame() throws Exception {
        MainActivity activity = Dart.launch();
        activity.onNewIntent(scan(new NdefMessage(text("en", "first", false))));
        assertEquals("first", activity.pendingTag);

        activity.pendingTag = "second";
        new ChannelResult(activity, "first").success(null);
        assertEquals("second", activity.pendingTag);
    }

    @Test
    public void decodesTheFirstTextRecordAndSkipsTheRest() {
        NdefRecord uri = NdefRecord.createUri("https://example.org");
        NdefRecord empty = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], new byte[0]);
        assertEquals("héllo", MainActivity.readTagText(scan(new NdefMessage(uri, text("fr", "héllo", false)))));
        assertEquals("日本", MainActivity.readTagText(scan(new NdefMessage(text("ja-JP", "日本", true)))));
        assertEquals("two", MainActivity.readTagText(scan(new NdefMessage(uri), new NdefMessage(empty, text("en", "two", false)))));
        assertNull(MainActivity.readTagText(new Intent("android.nfc.action.NDEF_DISCOVERED")));
        assertNull(MainActivity.readTagText(scan(new NdefMessage(empty))));
        Intent other = scan(new NdefMessage(text("en", "x", false))).setAction("android.intent.action.VIEW");
        assertNull(MainActivity.readTagText(other));
        assertNull(MainActivity.readTagText(null));
    }
}
