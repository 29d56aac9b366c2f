package sequences;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One step of the chain, chosen by mode. 0: a Text record's text, or null when it has none,
 * 1: a message's records, otherwise: whether a record is a well-known Text record.
 */
public final class Selector {
    public final int mode;

    public Selector(int mode) {
        this.mode = mode;
    }

    public Object apply(Object item) {
        switch (this.mode) {
            case 0:
                byte[] payload = ((NdefRecord) item).getPayload();
                if (payload.length == 0) {
                    return null;
                }
                // The status byte: bit 7 set means UTF-16, the low six bits are the length of the
                // language code that comes before the text.
                int start = 1 + (payload[0] & 0x3F);
                if (start > payload.length) {
                    return null;
                }
                return new String(payload, start, payload.length - start,
                        (payload[0] & 0x80) != 0 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
            case 1:
                return Arrays.asList(((NdefMessage) item).getRecords());
            default:
                NdefRecord record = (NdefRecord) item;
                return record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT);
        }
    }
}
