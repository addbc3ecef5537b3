/*
 * Immutable, non-serializable bundle of dialog settings. It holds a Joda DateTime from which it
 * applies, a description, and a link given as display text plus an Android Uri target. All four
 * values are stored as passed, without checks.
 */
package de.peldelia.postmobil.repository.fachklassen;

import android.net.Uri;

import org.joda.time.DateTime;

public class ForeignCountryDialogConfig {

    private final DateTime mActiveSince;
    private final String mDescription;
    private final String mLinkText;
    private final Uri mLinkTarget;

    public ForeignCountryDialogConfig(DateTime activeSince, String description, String linkText, Uri linkTarget) {
        mActiveSince = activeSince;
        mDescription = description;
        mLinkText = linkText;
        mLinkTarget = linkTarget;
    }

    public DateTime getActiveSince() {
        return mActiveSince;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getLinkText() {
        return mLinkText;
    }

    public Uri getLinkTarget() {
        return mLinkTarget;
    }

}
