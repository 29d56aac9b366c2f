package sequences;

import java.util.Iterator;

/**
 * A lazy stage over a source, chosen by kind. 0: maps each item, skipping those that map to null,
 * 1: flattens each item into its parts, 2: keeps the items that the selector accepts.
 */
public final class Pipeline implements Iterable<Object> {
    public final Iterable<Object> source;
    public final Selector selector;
    public final int kind;
    public final MessageKind parts;

    public Pipeline(Iterable<Object> source, Selector selector, int kind) {
        this.source = source;
        this.selector = selector;
        this.kind = kind;
        this.parts = null;
    }

    public Pipeline(Iterable<Object> source, Selector selector) {
        this.source = source;
        this.selector = selector;
        this.kind = 1;
        this.parts = MessageKind.INSTANCE;
    }

    @Override
    public Iterator<Object> iterator() {
        return new SequenceIterator(this);
    }
}
