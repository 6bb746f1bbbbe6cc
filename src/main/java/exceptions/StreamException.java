/*
 * Checked I/O exception that carries only a message; getCause always returns null, even when a
 * cause is set.
 */
package exceptions;

import java.io.IOException;

public final class StreamException extends IOException {
    private static final long serialVersionUID = -2319614911517026938L;

    public StreamException(final String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {
        // Always reports no cause.
        return null;
    }

}
