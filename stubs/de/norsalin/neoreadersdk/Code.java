// Stand-in for the NeoReader barcode SDK's Code: a decoded code, handed back by ViewfinderActivity
// as an intent extra.
package de.norsalin.neoreadersdk;

import java.io.Serializable;

public class Code implements Serializable {

    private final String text;

    public Code(String text) {
        this.text = text;
    }

    /** The decoded content. */
    public String getText() {
        return text;
    }
}
