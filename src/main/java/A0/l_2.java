package A0;

/**
 * A mutable holder; field c carries the value.
 */
public final class l_2 {
    public final int mode;
    public Object c;

    public l_2(int i) {
        this.mode = i;
    }
}
