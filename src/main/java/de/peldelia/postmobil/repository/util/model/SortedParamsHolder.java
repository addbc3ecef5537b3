/*
 * Wraps a SortedMap of string parameters; the map is stored and returned by reference, not copied.
 */
package de.peldelia.postmobil.repository.util.model;

import java.util.SortedMap;

public class SortedParamsHolder {
    private final SortedMap<String, String> params;

   public SortedParamsHolder(final SortedMap<String, String> params) {
       this.params = params;
   }

    public SortedMap<String, String> getParams() {
        return params;
    }
}
