/*
 * Records one user action: its UserActivityType, the object it concerns and when it was created.
 * The object is held as a plain Object, so readers must check and cast it themselves.
 */
package de.peldelia.postmobil.repository.fachklassen;

import org.joda.time.DateTime;

public class UserActivity {
	private final UserActivityType mUserActivityType;
	private final Object mObject;
	private final DateTime mCreatedAt;

	public UserActivity(UserActivityType userActivityType, Object object, DateTime createdAt) {
		mUserActivityType = userActivityType;
		mObject = object;
		mCreatedAt = createdAt;
	}

	public UserActivityType getUserActivityType() {
		return mUserActivityType;
	}

	public Object getObject() {
		return mObject;
	}

	public DateTime getCreatedAt() {
		return mCreatedAt;
	}
}
