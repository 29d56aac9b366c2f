package android.support.v4.media.session;

import java.io.Closeable;

public final class a_2 {
    /**
     * Closes after a failure; a failure to close is added to it as suppressed.
     */
    public static void h(Closeable closeable, Throwable failure) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            failure.addSuppressed(closeFailure);
        }
    }
}
