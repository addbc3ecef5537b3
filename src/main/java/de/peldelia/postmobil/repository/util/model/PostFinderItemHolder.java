/*
 * Wraps one PostFinderItem passed to the constructor and hands back that same reference from
 * getItem.
 */
package de.peldelia.postmobil.repository.util.model;

import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;

public class PostFinderItemHolder {
    private PostFinderItem item;

    public PostFinderItemHolder(final PostFinderItem item) {
        this.item = item;
    }

    public PostFinderItem getItem() {
        return item;
    }
}
