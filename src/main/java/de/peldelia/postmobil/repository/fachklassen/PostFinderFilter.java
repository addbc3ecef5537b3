/*
 * Carries the single StandortType that a post finder query selects.
 */
package de.peldelia.postmobil.repository.fachklassen;

public class PostFinderFilter {
	private final StandortType mType;

	public PostFinderFilter(StandortType type) {
		mType = type;
	}

	public StandortType getType() {
		return mType;
	}
}
