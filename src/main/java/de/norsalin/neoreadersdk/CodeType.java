package de.norsalin.neoreadersdk;

/*
	List of available types of codes
	 */

public enum CodeType
{
    /**
     * ERR uses -1 so that it stays apart from NO_CODE at 0 and all real symbologies.
     */
    ERR(-1),
    NO_CODE(0),
    UNKNOWN_CODE(1),
    UPC_A(2),
    UPC_E(3),
    EAN_13(4),
    EAN_8(5),
    JAN_13(6),
    JAN_8(7),
    CODE_11(8),
    CODE_39(9),
    CODE_93(10),
    CODE_128(11),
    INTERLEAVED(12),
    CODABAR(13),
    SCANLET(14),
    CHINESE_POST_CODE(15),
    DM(16),
    QR(17),
    AZTEC(18),
    OCR(19),
    PDF417(20),
    /**
     * Values are not contiguous: 99 is reserved for manually entered codes, leaving 21 to 98
     * unmapped.
     */
    MANUAL_CODE(99);

    private final int value;

    /**
     * Construct an {@code CodeType} from an integer.
     *
     * @param value the integer value of the code type
     */
    CodeType(int value)
    {
        this.value = value;
    }

    /**
     * Get an {@code CodeType} instance from an integer value (inverse
     * method of {@link #value()}).
     *
     * @param value the integer value of the code type (see {@link #value()})
     * @return the constructed {@code CodeType}
     */
    public static CodeType Factory(final int value)
    {
        // Inverse of value(); must be extended alongside any new constant or the new value maps to
        // null.
        switch (value)
        {
            case 99:
                return MANUAL_CODE;
            case -1:
                return ERR;
            case 0:
                return NO_CODE;
            case 1:
                return UNKNOWN_CODE;
            case 2:
                return UPC_A;
            case 3:
                return UPC_E;
            case 4:
                return EAN_13;
            case 5:
                return EAN_8;
            case 6:
                return JAN_13;
            case 7:
                return JAN_8;
            case 8:
                return CODE_11;
            case 9:
                return CODE_39;
            case 10:
                return CODE_93;
            case 11:
                return CODE_128;
            case 12:
                return INTERLEAVED;
            case 13:
                return CODABAR;
            case 14:
                return SCANLET;
            case 15:
                return CHINESE_POST_CODE;
            case 16:
                return DM;
            case 17:
                return QR;
            case 18:
                return AZTEC;
            case 19:
                return OCR;
            case 20:
                return PDF417;
            // Unknown integers yield null rather than ERR or UNKNOWN_CODE, so callers must handle
            // null.
            default:
                return null;
        }
    }

    /**
     * Get the integer value of this constant.
     *
     * @return the integer value of this constant.
     */
    public int value()
    {
        return value;
    }
}
