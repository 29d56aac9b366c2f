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

    public Pipeline(Iterable<Object> source, Selector selector, int kind) {
        this.source = source;
        this.selector = selector;
        this.kind = kind;
    }

    public Pipeline(Iterable<Object> source, Selector selector) {
        this(source, selector, 1);
    }

    @Override
    public Iterator<Object> iterator() {
        return new SequenceIterator(this);
    }
}
