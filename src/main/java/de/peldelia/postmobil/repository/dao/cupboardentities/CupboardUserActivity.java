/*
 * Records one user action as its type, an object string and a creation time in epoch milliseconds.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.UserActivityType;

import java.io.Serializable;

import org.joda.time.DateTime;

public class CupboardUserActivity implements Serializable {

    private Long _id;

    private UserActivityType mUserActivityType;

    private String mObject;

    /**
     * A primitive long, so an object built with the no-argument constructor holds 0 here until
     * resetCreatedAt is called.
     */
    private long mCreatedAt;


    public CupboardUserActivity() {
    }

    public CupboardUserActivity(UserActivityType userActivityType, String object, long createdAt) {

        this.mUserActivityType = userActivityType;
        this.mObject = object;
        this.mCreatedAt = createdAt;
    }


    public UserActivityType getUserActivityType() {
        return mUserActivityType;
    }

    public String getObject() {
        return mObject;
    }

    public long getCreatedAt() {
        return mCreatedAt;
    }


    /**
     * Restamps mCreatedAt with the current device time, replacing the value given to the
     * constructor.
     */
    public void resetCreatedAt() {
        this.mCreatedAt = (new DateTime()).getMillis();
    }
}
