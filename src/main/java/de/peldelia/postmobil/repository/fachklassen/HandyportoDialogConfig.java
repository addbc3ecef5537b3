/*
 * Immutable settings for one dialog: a Joda DateTime start point, a description text, and a link
 * made of a label and an Android Uri. The fields are assigned once, unchecked, and returned by
 * plain getters, in the same shape as ForeignCountryDialogConfig.
 */
package de.peldelia.postmobil.repository.fachklassen;

import android.net.Uri;

import org.joda.time.DateTime;

public class HandyportoDialogConfig {

    private final DateTime mActiveSince;
    private final String mDescription;
    private final String mLinkText;
    private final Uri mLinkTarget;

    public HandyportoDialogConfig(DateTime activeSince, String description, String linkText, Uri linkTarget) {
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
