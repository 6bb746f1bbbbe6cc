/*
 * Unchecked exception for invalid arguments that carries only a message.
 */
package exceptions;

public final class ArgumentException extends IllegalArgumentException {
    private static final long serialVersionUID = -643024246596031671L;

    public ArgumentException(final String message) {
        super(message);
    }

}
