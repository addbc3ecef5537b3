package de.a.a.a.encryption;

/**
 * This exception is thrown when any error occurs during encryption or decryption.
 */
public class EncryptionException extends Exception {
    /**
     * Plain error with no message, used where the failure speaks for itself.
     */
    public EncryptionException() {
        super();
    }

    public EncryptionException(String message) {
        super(message);
    }

    /**
     * The stack trace is replaced by the cause's, so logs point at the failing security call
     * rather than this wrapper.
     */
    public EncryptionException(Throwable cause) {
        super(cause);
        // A null cause fails here with a NullPointerException, so callers must always pass a real
        // exception.
        setStackTrace(cause.getStackTrace());
    }
}
