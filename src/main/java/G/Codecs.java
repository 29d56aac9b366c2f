/*
 * Exposes one public static mutable holder named codec.
 */
package G;

import kotlin.jvm.internal.Ref;

public abstract class Codecs {
    public static final Ref.ObjectRef codec = new Ref.ObjectRef();
}
