package G;

import A0.l_2;

public abstract class Codecs {
    /**
     * A single shared instance, created once when the class loads.
     */
    public static final l_2 codec = new l_2(1);
}
