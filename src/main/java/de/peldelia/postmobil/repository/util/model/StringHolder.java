/*
 * Wraps a single String value that is set at construction and exposed through getValue.
 */
package de.peldelia.postmobil.repository.util.model;

public class StringHolder {
    private final String value;

    public StringHolder(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
