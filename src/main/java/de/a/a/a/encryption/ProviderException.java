package de.a.a.a.encryption;

/**
 * This class specializes the base class {@link EncryptionException} for errors of encryption providers.
 */
class ProviderException extends EncryptionException {
    /**
     * Narrower type lets callers tell provider errors apart from other encryption failures.
     */
    public ProviderException() {
        super();
    }

    ProviderException(String message) {
        super(message);
    }

    public ProviderException(Throwable cause) {
        super(cause);
    }
}
