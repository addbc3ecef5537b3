/*
 * Callback fired when a post finder item's details request succeeds.
 */
package de.peldelia.postmobil.repository.service.postfinder;

import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;

public interface PostFinderItemListener {
	void onDetailsLoaded(PostFinderItem item);
}
