/*
 * Holds one country entry for postage selection: an id that may be null, a name, a position in the
 * frequent-countries display, a country code and an image id. Two entries are equal only when all
 * five values match.
 */
package de.peldelia.postmobil.repository.fachklassen;

public class PortoCountry {
    /**
     * Shared code constant that callers can compare against getCode results.
     */
    public static final String COUNTRY_CODE_GERMANY = "deu";

    private Long mId;
    private String mName;
    private int mFrequentDisplayOrder;
    private String mCode;
    private String mImageID;

	/**
	 * Creates an entry with a null id, so equals matches it only against entries whose id is also
	 * null.
	 */
	public PortoCountry(String name, int frequentDisplayOrder, String code, String imageID) {
	    this(null, name, frequentDisplayOrder, code, imageID);
	}

    public PortoCountry(Long id, String name, int frequentDisplayOrder, String code, String imageID) {
        mId = id;
        mName = name;
        mFrequentDisplayOrder = frequentDisplayOrder;
        mCode = code;
        mImageID = imageID;
    }

    public Long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getFrequentDisplayOrder() {
        return mFrequentDisplayOrder;
    }

    public String getCode() {
        return mCode;
    }

    public String getImageID() {
        return mImageID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means a subclass instance is never equal to a plain
        // PortoCountry.
        if (o == null || getClass() != o.getClass()) return false;

        PortoCountry that = (PortoCountry) o;

        if (mFrequentDisplayOrder != that.mFrequentDisplayOrder) return false;
        if (mId != null ? !mId.equals(that.mId) : that.mId != null) return false;
        // Name, code and imageID are dereferenced without null checks, so equals and hashCode need
        // all three to be non-null; only the id may be null.
        if (!mName.equals(that.mName)) return false;
        if (!mCode.equals(that.mCode)) return false;
        return mImageID.equals(that.mImageID);

    }

    @Override
    public int hashCode() {
        // A null id contributes 0, which matches how equals treats two null ids as equal.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + mName.hashCode();
        result = 31 * result + mFrequentDisplayOrder;
        result = 31 * result + mCode.hashCode();
        result = 31 * result + mImageID.hashCode();
        return result;
    }
}
