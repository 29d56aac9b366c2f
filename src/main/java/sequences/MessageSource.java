package sequences;

import java.util.Iterator;

/**
 * The scanned NDEF messages, the start of the chain in MainActivity.readTagText.
 */
public final class MessageSource implements Iterable<Object> {
    public final int mode;
    public final Object messages;

    public MessageSource(int mode, Object messages) {
        this.mode = mode;
        this.messages = messages;
    }

    @Override
    public Iterator<Object> iterator() {
        return ((Iterable<Object>) this.messages).iterator();
    }
}
