// Stand-in for the NeoReader barcode SDK's CodeParameters: the base of the parameter holders that a
// decoded code carries (the SDK itself is not served by any registry).
package de.norsalin.neoreadersdk;

import java.util.Vector;

public abstract class CodeParameters {

    /** The format number that the concrete parameters stand for. */
    public abstract int getFormat();

    /** Returns the values, or null when there are none. */
    protected Vector<String> checkIfNotEmpty(Vector<String> values) {
        return values == null || values.isEmpty() ? null : values;
    }

    /** Returns the value, or null when it is empty. */
    protected String checkIfNotEmpty(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
