package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a Pipeline, pulling from its source only as far as the next item needs.
 */
public final class SequenceIterator implements Iterator<Object> {
    public final Pipeline pipeline;
    private final Iterator<Object> source;
    private Iterator<Object> current;
    private Object next;
    private boolean ready;

    public SequenceIterator(Pipeline pipeline) {
        this.pipeline = pipeline;
        this.source = pipeline.source.iterator();
    }

    @Override
    public boolean hasNext() {
        while (!this.ready) {
            if (this.pipeline.kind == 1 && this.current != null && this.current.hasNext()) {
                this.next = this.current.next();
                this.ready = true;
            } else if (!this.source.hasNext()) {
                return false;
            } else if (this.pipeline.kind == 1) {
                this.current = MessageKind.INSTANCE.iterator(this.pipeline.selector.apply(this.source.next()));
            } else {
                Object item = this.source.next();
                Object value = this.pipeline.selector.apply(item);
                if (this.pipeline.kind == 2 ? Boolean.TRUE.equals(value) : value != null) {
                    this.next = this.pipeline.kind == 2 ? item : value;
                    this.ready = true;
                }
            }
        }
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.ready = false;
        return this.next;
    }
}
