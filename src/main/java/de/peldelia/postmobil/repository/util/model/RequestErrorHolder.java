/*
 * Carries one RequestError, fixed at construction, naming which of three request failure kinds
 * occurred.
 */
package de.peldelia.postmobil.repository.util.model;

public class RequestErrorHolder {
    private final RequestError error;

    public RequestErrorHolder(final RequestError error) {
        this.error = error;
    }

    public RequestError getError() {
        return error;
    }

    public enum RequestError {
        BAD_REQUEST, NO_INTERNET, GENERAL_ERROR
    }
}
