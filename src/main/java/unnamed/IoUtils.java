/*
 * Gives a null-tolerant close that swallows only IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class IoUtils {

    private IoUtils() {}

    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // A runtime exception thrown by close is not caught and still reaches the caller.
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do once the stream is done with
            }
        }
    }
}
