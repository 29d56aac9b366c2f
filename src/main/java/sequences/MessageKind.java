package sequences;

import java.util.Iterator;

/**
 * Turns what a flattening selector gives for one item into the iterator of its parts.
 */
public final class MessageKind {
    public static final MessageKind INSTANCE = new MessageKind();

    public Iterator<Object> iterator(Object parts) {
        return ((Iterable<Object>) parts).iterator();
    }
}
