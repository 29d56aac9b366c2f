package collections;

import java.util.Collections;
import java.util.List;

public final class Defaults {
    public static final List NO_MESSAGES = Collections.emptyList();
}
