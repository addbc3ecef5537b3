/*
 * Carries one ConnectionError value, fixed at construction, that names which of three connection
 * failure cases occurred.
 */
package de.peldelia.postmobil.repository.util.model;

public class ConnectionErrorHolder {
    private final ConnectionError error;

    public ConnectionErrorHolder(final ConnectionError error) {
        this.error = error;
    }

    public ConnectionError getError() {
        return error;
    }

    public enum ConnectionError {
        NO_INTERNET_CONNECTION,
        NO_SERVER_RESPONSE,
        NO_RESULTS_FOUND,
    }
}
