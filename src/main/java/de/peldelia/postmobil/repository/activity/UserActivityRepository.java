/*
 * Defines the read side of the stored user activity log: a bounded list of recent entries or the
 * full list.
 */
package de.peldelia.postmobil.repository.activity;

import de.peldelia.postmobil.repository.fachklassen.UserActivity;

import java.util.List;

public interface UserActivityRepository {

    List<UserActivity> getRecentActivities(int limit);

    List<UserActivity> getAllActivities();
}
