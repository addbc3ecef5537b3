/*
 * Carries the content of the shutdown dialog and converts it to and from a Parcel so it can travel
 * in fragment arguments. The public constructor turns escaped backslash-n sequences into real line
 * breaks. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them.
 */
package de.peldelia.postmobil.sharedui.shutdown;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ShutdownDialogViewModel implements Parcelable {
    private final String text;
    private final String moreButtonText;
    private final Uri moreUri;
    private final String deepLinkText;
    private final Uri deepLinkUri;
    private final boolean mandatory;

    public ShutdownDialogViewModel(String text, String moreButtonText, Uri moreUri, String deepLinkText, Uri deepLinkUri, boolean mandatory) {
        // text must be non-null; each two-character sequence of backslash and n becomes one
        // newline character, so input written as Line one\nLine two renders on two lines.
        this.text = text.replace("\\n", "\n");
        this.moreButtonText = moreButtonText;
        this.moreUri = moreUri;
        this.deepLinkText = deepLinkText;
        this.deepLinkUri = deepLinkUri;
        this.mandatory = mandatory;
    }

    String getText() {
        return text;
    }

    String getMoreButtonText() {
        return moreButtonText;
    }

    Uri getMoreUri() {
        return moreUri;
    }

    String getDeepLinkText() {
        return deepLinkText;
    }

    public Uri getDeepLinkUri() {
        return deepLinkUri;
    }

    boolean isMandatory() {
        return mandatory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(moreButtonText);
        // moreUri has no null branch here, so it must be set; deepLinkUri below may be null.
        dest.writeString(moreUri.toString());
        dest.writeString(deepLinkText);
        if (deepLinkUri == null) {
            dest.writeString(null);
        } else {
            dest.writeString(deepLinkUri.toString());
        }
        // Stored as a single byte, 1 for true and 0 for false; the reader treats any non-zero byte
        // as true.
        dest.writeByte((byte) (mandatory ? 1 : 0));
    }

    public static final Parcelable.Creator<ShutdownDialogViewModel> CREATOR = new Parcelable.Creator<ShutdownDialogViewModel>() {
        @Override
        public ShutdownDialogViewModel createFromParcel(Parcel source) {
            return new ShutdownDialogViewModel(source);
        }

        @Override
        public ShutdownDialogViewModel[] newArray(int size) {
            return new ShutdownDialogViewModel[size];
        }
    };

    private ShutdownDialogViewModel(Parcel in) {
        // Reads in the same order as writeToParcel; changing one side without the other shifts
        // every following field. The text is not unescaped again because it was stored already
        // converted.
        text = in.readString();
        moreButtonText = in.readString();
        moreUri = Uri.parse(in.readString());
        deepLinkText = in.readString();
        // the deep link uri is written as null when absent
        String deepLinkUriString = in.readString();
        deepLinkUri = deepLinkUriString == null ? null : Uri.parse(deepLinkUriString);
        mandatory = in.readByte() != 0;
    }
}
