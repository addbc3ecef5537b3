/*
 * Contract for loading post finder details and registering one listener.
 */
package de.peldelia.postmobil.repository.service.postfinder;

import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;

public interface PostFinderService {
	void setListener(PostFinderItemListener listener);
	void loadDetails(PostFinderItem item);
}
