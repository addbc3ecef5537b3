/*
 * Declares the settings the repository persists: simple flags and counters, a saved location
 * filter, per-table modification timestamps, four dialog configurations and a password. Some
 * values have no plain setter: the feedback date and the per-table timestamps are set to "now" by
 * the implementation, and the password has only a getter.
 */
package de.peldelia.postmobil.repository.settings;

import de.peldelia.postmobil.repository.fachklassen.ForeignCountryDialogConfig;
import de.peldelia.postmobil.repository.fachklassen.HandyportoDialogConfig;
import de.peldelia.postmobil.repository.fachklassen.LoginDialogConfig;
import de.peldelia.postmobil.repository.fachklassen.PostFinderFilter;
import de.peldelia.postmobil.repository.fachklassen.StartDialogConfig;

import java.util.List;

public interface AppSettings {

	boolean isStayLoggedIn();

	void setStayLoggedIn(boolean stayLoggedIn);

	/**
	 * The default is what callers get back when nothing usable is stored.
	 */
	List<PostFinderFilter> getLastStandorteFilter(List<PostFinderFilter> defaultValue);

	void setLastStandorteFilter(List<PostFinderFilter> lastStandorteFilter);

	String getLastKillswitchedVersion();

	void setLastKillswitchedVersion(String lastKillswitchedVersion);

	void setShowSmsPortoOverlay(boolean showSmsPortoOverlay);

	boolean isShowSmsPortoOverlay();

	/**
	 * Increments the internal counter.
	 */
	void incrementAppStarts();

	int getAppStarts();

	void setLastFeedbackRequestVersion(String lastFeedbackRequestVersion);

	/**
	 * Takes no argument; the implementation records the current time.
	 */
	void updateLastFeedbackRequestDate();

	/**
	 * Returns 0 when no feedback was requested yet.
	 */
	long getLastFeedbackRequestDate();

	int getFeedbackRequestCount();

	void setFeedbackRequestCount(int feedbackRequestCount);

	/**
	 * Only the table is passed; the stored timestamp is supplied by the implementation, with one
	 * value kept per PortoTable constant.
	 */
	void setIfModifiedSince(PortoTable table);

	long getIfModifiedSince(PortoTable table);

	StartDialogConfig getStartDialogConfig();

	void setStartDialogConfig(StartDialogConfig startDialogConfig);

	LoginDialogConfig getLoginDialogConfig();

	void setLoginDialogConfig(LoginDialogConfig loginDialogConfig);

	HandyportoDialogConfig getHandyportoDialogConfig();

	void setHandyportoDialogConfig(HandyportoDialogConfig handyportoDialogConfig);

	ForeignCountryDialogConfig getForeignCountryDialogConfig();

	void setForeignCountryDialogConfig(ForeignCountryDialogConfig foreignCountryDialogConfig);

	/**
	 * Has no setter; the implementation obtains or creates the value itself and may block while
	 * doing so.
	 */
	String getPassword();

}
