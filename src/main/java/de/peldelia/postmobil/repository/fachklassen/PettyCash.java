/*
 * Serializable account state for paying by petty cash: a balance in cents, login credentials, a
 * user token and a date. Only the balance can change after construction. The date is copied in and
 * out, and the account counts as logged in exactly when a user token is present.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;
import java.util.Date;

public class PettyCash implements Serializable {

    private int mBalance; // [ct]
    private final String mEmail;
    private final String mPassword;
    private final String mUserToken;
    private final Date mDate;

    public PettyCash(int balance, String email, String password, String userToken, Date date) {
        mBalance = balance;
        mEmail = email;
        mPassword = password;
        mUserToken = userToken;

        if (date != null) {
            mDate = new Date(date.getTime());
        } else {
            mDate = null;
        }
    }

    public int getBalance() {
        return mBalance;
    }

    public void setBalance(int balance) {
        mBalance = balance;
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
        final Date date;
        if (mDate != null) {
            date = new Date(mDate.getTime());
        } else {
            date = null;
        }
        return date;
    }

    /**
     * Depends only on the token; the balance, email and password play no part.
     */
    public boolean isLoggedIn() {
        return getUserToken() != null;
    }
}
