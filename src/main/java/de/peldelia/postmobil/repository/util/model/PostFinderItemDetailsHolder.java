/*
 * Carries a single PostFinderItemDetails object, set once by the constructor and returned as the
 * same reference by getDetails.
 */
package de.peldelia.postmobil.repository.util.model;

import de.peldelia.postmobil.repository.fachklassen.PostFinderItemDetails;

public class PostFinderItemDetailsHolder {
    private final PostFinderItemDetails details;

    public PostFinderItemDetailsHolder(final PostFinderItemDetails details) {
        this.details = details;
    }

    public PostFinderItemDetails getDetails() {
        return details;
    }
}
