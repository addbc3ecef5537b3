/*
 * Stores a petty cash record: a balance, an account email, a password and a user token as plain
 * strings, and a date. The values are copied from the domain object once and read back only
 * through getters.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.PettyCash;

import java.io.Serializable;
import java.util.Date;

/**
 * Class that represents a table for storing {@link PettyCash} entities.
 */
public class CupboardPettyCash implements Serializable {

    private Long _id;

    private int mBalance;

    private String mEmail;

    private String mPassword;

    private String mUserToken;

    private Date mDate;

    public CupboardPettyCash() {}

    /**
     * This constructor leaves the _id field null.
     */
    public CupboardPettyCash(PettyCash pettyCash) {
        this.mBalance = pettyCash.getBalance();
        this.mEmail = pettyCash.getEmail();
        this.mPassword = pettyCash.getPassword();
        this.mUserToken = pettyCash.getUserToken();
        // Copies the date, so later changes to the domain object's Date do not reach the stored
        // value; a null date stays null.
        this.mDate = pettyCash.getDate() == null ? null : new Date(pettyCash.getDate().getTime());
    }

    public int getBalance() {
        return mBalance;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public Date getDate() {
        // Returns a copy of the date, or null when no date is stored.
        return mDate == null ? mDate : new Date(mDate.getTime());
    }
}
