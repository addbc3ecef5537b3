package de.norsalin.neoreadersdk;

/**
 * Class {@code CallCodeParameters} is about the phone number specified in a call barcode
 */
public class CallCodeParameters extends CodeParameters {

    /**
     * Stays null when the barcode carries no phone number, so callers must check before use.
     */
    private String phoneNumber=null; //if no phone number present, this value stays null

    CallCodeParameters(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {return phoneNumber;}

    @Override
    public int getFormat() {return 8;}
}
