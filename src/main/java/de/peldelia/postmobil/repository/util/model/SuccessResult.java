/*
 * Records a success flag and a message, both set once at construction; only the flag has a getter.
 */
package de.peldelia.postmobil.repository.util.model;

public class SuccessResult {
    private final boolean success;
    private final String message;

    public SuccessResult(final boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }
}
