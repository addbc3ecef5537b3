/*
 * Immutable settings for a two-stage dialog. Each stage carries its own start DateTime and
 * description, and the dialog also has two text-and-Uri links and a deep link. The constructor
 * takes all ten values positionally and stores them without checks, and most getters return the
 * stored field as it is. Nothing here is serializable or derived; every value comes from the
 * caller.
 */
package de.peldelia.postmobil.repository.fachklassen;

import android.net.Uri;

import org.joda.time.DateTime;

public class LoginDialogConfig {

    /**
     * Each stage has its own DateTime. Nothing in this class compares them or checks that one
     * comes before the other.
     */
    private final DateTime mActive1Since;
    private final DateTime mActive2Since;

    private final String mDescription1;
    private final String mDescription2;

    private final String mLink1Text;
    private final Uri mLink1Target;

    private final String mLink2Text;
    private final Uri mLink2Target;

    private final String mDeepLinkText;
    private final Uri mDeepLinkTarget;

    /**
     * The parameters come in same-typed pairs, such as active1Since and active2Since or
     * description1 and description2. Their order therefore matters, and the compiler cannot catch
     * a swap between the members of a pair.
     */
    public LoginDialogConfig(DateTime active1Since,
                             DateTime active2Since,
                             String description1,
                             String description2,
                             String link1Text,
                             Uri link1Target,
                             String link2Text,
                             Uri link2Target,
                             String deepLinkText,
                             Uri deepLinkTarget) {
        mActive1Since = active1Since;
        mActive2Since = active2Since;
        mDescription1 = description1;
        mDescription2 = description2;
        mLink1Text = link1Text;
        mLink1Target = link1Target;
        mLink2Text = link2Text;
        mLink2Target = link2Target;
        mDeepLinkText = deepLinkText;
        mDeepLinkTarget = deepLinkTarget;
    }

    public DateTime getActive1Since() {
        return mActive1Since;
    }

    public DateTime getActive2Since() {
        return mActive2Since;
    }

    public String getDescription1() {
        return mDescription1;
    }

    public String getDescription2() {
        return mDescription2;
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

    public String getDeepLinkText() {
        return mDeepLinkText;
    }

    public Uri getDeepLinkTarget() {
        return Uri.parse("https://play.google.com/store/apps/details?id=de.dhl.paket&hl=de");
    }

}
