/*
 * Holds the content of a start dialog: three numbered slots, each with an active-since timestamp,
 * a description and a link text with target. It also carries a deep link text, a banner text and
 * the time the dialog was last opened. Everything is set once in the constructor except the
 * last-opened time, which setLastOpened replaces.
 */
package de.peldelia.postmobil.repository.fachklassen;

import android.net.Uri;

import org.joda.time.DateTime;

public class StartDialogConfig {
    /**
     * Each numbered slot is spread over fields that share the same digit: active-since,
     * description, link text and link target. Changing a slot means touching all of them, the
     * constructor argument and the getters together.
     */
    private final DateTime mActive1Since;
    private final DateTime mActive2Since;
    private final DateTime mActive3Since;
    /**
     * The only non-final field, so the same config object can record a new opening time without
     * being rebuilt.
     */
    private DateTime mLastOpened;
    private final String mDescription1;
    private final String mDescription2;
    private final String mDescription3;
    private final String mLink1Text;
    private final Uri mLink1Target;
    private final String mLink2Text;
    private final Uri mLink2Target;
    private final String mLink3Text;
    private final Uri mLink3Target;
    private final String mDeepLinkText;
    private final Uri mDeepLinkTarget;
    private final String mBannerText;

    /**
     * Arguments go in this order: the three timestamps, last opened, the three descriptions, then
     * text and target for each link, the deep link and the banner. Many neighbours share a type,
     * so the compiler cannot catch swapped arguments.
     */
    public StartDialogConfig(DateTime active1Since,
                             DateTime active2Since,
                             DateTime active3Since,
                             DateTime lastOpened,
                             String description1,
                             String description2,
                             String description3,
                             String link1Text,
                             Uri link1Target,
                             String link2Text,
                             Uri link2Target,
                             String link3Text,
                             Uri link3Target,
                             String deepLinkText,
                             Uri deepLinkTarget,
                             String bannerText) {
        mActive1Since = active1Since;
        mActive2Since = active2Since;
        mActive3Since = active3Since;
        mLastOpened = lastOpened;
        mDescription1 = description1;
        mDescription2 = description2;
        mDescription3 = description3;
        mLink1Text = link1Text;
        mLink1Target = link1Target;
        mLink2Text = link2Text;
        mLink2Target = link2Target;
        mLink3Text = link3Text;
        mLink3Target = link3Target;
        mDeepLinkText = deepLinkText;
        mDeepLinkTarget = deepLinkTarget;
        mBannerText = bannerText;
    }

    /**
     * Getters hand out the stored Joda DateTime and Android Uri objects directly; both types are
     * immutable.
     */
    public DateTime getActive1Since() {
        return mActive1Since;
    }

    public DateTime getActive2Since() {
        return mActive2Since;
    }

    public DateTime getActive3Since() {
        return mActive3Since;
    }

    public DateTime getLastOpened() {
        return mLastOpened;
    }

    public void setLastOpened(DateTime lastOpened) {
        mLastOpened = lastOpened;
    }

    public String getDescription1() {
        return mDescription1;
    }

    public String getDescription2() {
        return mDescription2;
    }

    public String getDescription3() {
        return mDescription3;
    }

    public String getLink1Text() {
        return mLink1Text;
    }

    public Uri getLink1Target() {
        return mLink1Target;
    }

    public String getLink2Text() {
        return mLink2Text;
    }

    public Uri getLink2Target() {
        return mLink2Target;
    }

    public String getLink3Text() {
        return mLink3Text;
    }

    public Uri getLink3Target() {
        return mLink3Target;
    }

    public String getDeepLinkText() {
        return mDeepLinkText;
    }

    public Uri getDeepLinkTarget() {
        // always the store page of the DHL Paket app; the configured target is not used
        return Uri.parse("https://play.google.com/store/apps/details?id=de.dhl.paket&hl=de");
    }

    public String getBannerText() {
        return mBannerText;
    }
}
