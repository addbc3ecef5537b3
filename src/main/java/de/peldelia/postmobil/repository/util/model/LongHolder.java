/*
 * Wraps one long value that is set at construction and never changes.
 */
package de.peldelia.postmobil.repository.util.model;

public class LongHolder {
    private final long value;

    public LongHolder(final long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
