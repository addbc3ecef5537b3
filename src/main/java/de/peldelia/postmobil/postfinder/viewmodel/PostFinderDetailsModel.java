/*
 * Turns a location's weekly schedule into display text: opening hours when it holds intervals, or
 * emptying times when it holds single points in time. The map is keyed by weekday 0–6, and each
 * value lists Integer arrays in minutes from midnight. Two-element arrays are open/close
 * intervals; one-element arrays are single emptying times. The public text and status methods
 * first classify the schedule through hasOpeningIntervals and hasOnlySingleTimes, then build the
 * opening or the emptying variant. Status lines compare the current Joda time with today's entry.
 */
package de.peldelia.postmobil.postfinder.viewmodel;

import android.content.Context;

import de.peldelia.postmobil.postfinder.AppResources;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class PostFinderDetailsModel implements Serializable {
    private final MapItem item;
    private final Map<Integer,ArrayList<Integer[]>> openingHours;

    private final List<String> services;
    private final boolean handicappedAccess;
    private final boolean parkingArea;

    private final String detailedTitle;
    private final String info;

    /**
     * Both copies are shallow, so the per-day lists and their arrays are still the ones held by
     * the model.
     */
    public PostFinderDetailsModel(PostFinderItemDetails model) {
        this.item = new MapItem(model.getPostFinderItem());
        this.openingHours = new HashMap<>(model.getOpeningHours());
        this.services = new ArrayList<>(model.getServices());
        this.handicappedAccess = model.isHasHandicappedAccess();
        this.parkingArea = model.isHasParkingArea();
        this.detailedTitle = model.getDetailedTitle();
        this.info = model.getInfo();
    }


    public MapItem getItem() {
        return item;
    }


    /**
     * Returns a new list on each call, so callers can change it without touching the stored
     * services.
     */
    public List<String> getServices() {
        return new ArrayList<>(services);
    }

    public boolean isHandicappedAccess() {
        return handicappedAccess;
    }

    public boolean isParkingArea() {
        return parkingArea;
    }


    public String getInfo() {
        return info;
    }

    /**
     * Intervals are tested first, so a map whose day lists are all empty passes both checks and
     * yields the opening table. Mixed one- and two-element entries pass neither check and give an
     * empty string.
     */
    public String getOpeningHoursText(Context context) {
        if (hasOpeningIntervals()) {
            return buildOpeningTable(context);
        } else if (hasOnlySingleTimes()) {
            return buildEmptyingTable(context);
        } else {
            return "";
        }
    }

    /**
     * The all-week check comes first, so a 0–1439 schedule on all seven days shows the anytime
     * text instead of a closing time.
     */
    public String getOpeningStatus(Context context) {
        if (isOpenAllWeek(openingHours)) {
            return context.getString(AppResources.StringRes.st_detail_openAnytime);
        } else if (hasOpeningIntervals()) {
            return describeOpenToday(context);
        } else if (hasOnlySingleTimes()) {
            return describeEmptyingStatus(context);
        } else {
            return "";
        }
    }

    /**
     * A positive result means the current minute lies in one of today's first two intervals. That
     * interval's end is shown, so 1080 appears as "18:00".
     */
    private String describeOpenToday(Context context) {
        int todayMinutes = getCurrentClosingTime();

        if (todayMinutes > 0) {
            return context.getString(AppResources.StringRes.st_detail_open) + ". " + context.getString(AppResources.StringRes.st_detail_preview_openedToday, formatMinutes(todayMinutes));
        } else {
            return context.getString(AppResources.StringRes.st_detail_closed);
        }
    }

    /**
     * A result of 0 means no emptying is left today; any other value is the next emptying,
     * formatted as HH:mm.
     */
    private String describeEmptyingStatus(Context context) {
        int minutes = getNextEmptyingTime();

        if (minutes > 0) {
            return context.getString(AppResources.StringRes.st_detail_preview_emptiedToday, formatMinutes(minutes));
        } else {
            return context.getString(AppResources.StringRes.st_detail_privew_notEmptiedToday);
        }
    }

    private boolean isScheduleEmpty() {
        return openingHours == null || openingHours.isEmpty();
    }


    /**
     * Returns true when no array in any non-empty day has more than one element. Null or empty
     * days are skipped, so a map that holds only such days also returns true.
     */
    private boolean hasOnlySingleTimes() {
        if (isScheduleEmpty()) {
            return false;
        } else {
            for (ArrayList<Integer[]> todayHours : openingHours.values()) {
                if (todayHours == null || todayHours.isEmpty()) {
                    continue;
                }

                for (Integer[] todayInterval : todayHours) {
                    if (todayInterval.length > 1) {
                        return false;
                    }
                }
            }

            return true;
        }
    }


    /**
     * Only two-element arrays are accepted here; a schedule containing a zero-length array is not
     * treated as an interval schedule.
     */
    private boolean hasOpeningIntervals() {
        if (isScheduleEmpty()) {
            return false;
        } else {
            for (ArrayList<Integer[]> todayHours : openingHours.values()) {
                if (todayHours == null || todayHours.isEmpty()) {
                    continue;
                }

                for (Integer[] todayInterval : todayHours) {
                    if (todayInterval.length != 2) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Writes a "now" line, then one row per weekday, with indices 0–6 matched to the weekday
     * string array. Rows are joined by newlines with no trailing one. A day missing from the map
     * shows as closed.
     */
    private String buildOpeningTable(Context context) {
        String[] daysOfWeek = context.getResources().getStringArray(AppResources.ArrayRes.st_detail_weekdays);
        StringBuilder result = new StringBuilder();

        if (isOpenAllWeek(openingHours)) {
            result.append(context.getString(AppResources.StringRes.st_detail_daily));
            result.append("\t");
            result.append(context.getString(AppResources.StringRes.st_detail_openAnytime));
        } else {
            result.append(describeOpenNow(context));
            result.append("\n");

            for (int i = 0; i < 7; i++) {
                result.append(daysOfWeek[i]);
                result.append("\t");
                result.append(formatOpeningTimes(context, openingHours.get(i)));
                if (i != 6) {
                    result.append("\n");
                }
            }
        }

        return result.toString();
    }

    /**
     * Uses the same layout as buildOpeningTable. Here the first line reports today's next
     * emptying, and each row lists that day's emptying times; a day missing from the map prints
     * the no-emptying text.
     */
    private String buildEmptyingTable(Context context) {
        String[] daysOfWeek = context.getResources().getStringArray(AppResources.ArrayRes.st_detail_weekdays);
        StringBuilder result = new StringBuilder();

        if (isOpenAllWeek(openingHours)) {
            result.append(context.getString(AppResources.StringRes.st_detail_daily));
            result.append("\t");
            result.append(context.getString(AppResources.StringRes.st_detail_openAnytime));
        } else {
            result.append(describeEmptyingToday(context));
            result.append("\n");

            for (int i = 0; i < 7; i++) {
                result.append(daysOfWeek[i]);
                result.append("\t");
                result.append(formatEmptyingTimes(context, openingHours.get(i)));
                if (i != 6) {
                    result.append("\n");
                }
            }
        }

        return result.toString();
    }


    /**
     * Only the first one or two intervals are formatted, and any further intervals are not shown.
     * Each array used here needs at least two elements.
     */
    private String formatOpeningTimes(Context context, ArrayList<Integer[]> intervals) {
        String result;

        if (intervals != null && !intervals.isEmpty()) {
            if (intervals.size() == 1) {
                Integer begin = intervals.get(0)[0];
                Integer end = intervals.get(0)[1];
                result = context.getString(AppResources.StringRes.st_detail_openingTimes,
                        formatMinutes(begin),
                        formatMinutes(end));
            } else {
                Integer begin = intervals.get(0)[0];
                Integer end = intervals.get(0)[1];
                Integer begin2 = intervals.get(1)[0];
                Integer end2 = intervals.get(1)[1];

                result = context.getString(AppResources.StringRes.st_detail_openingTimesWithBreak,
                        formatMinutes(begin),
                        formatMinutes(end),
                        formatMinutes(begin2),
                        formatMinutes(end2));
            }
        } else {
            result = context.getString(AppResources.StringRes.st_detail_closed);
        }

        return result;
    }

    /**
     * Joda's day of week runs from 1 (Monday) to 7 (Sunday), so Monday maps to key 0. Returns the
     * end minute of whichever of the first two intervals contains now, otherwise 0. For example,
     * at 10:30 (630) with [[480,720]] it returns 720.
     */
    private int getCurrentClosingTime() {
        int myWeekday = currentDayOfWeek() - 1;
        //zero basierend benoetigt
        ArrayList<Integer[]> current = openingHours.get(myWeekday);
        int minutes = currentMinuteOfDay();

        if (current != null && !current.isEmpty()) {
            if (isInInterval(minutes, current.get(0))) {
                return current.get(0)[1];
            } else if (current.size() >= 2 && isInInterval(minutes, current.get(1))) {
                return current.get(1)[1];
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Both bounds are inclusive, so at the closing minute itself the place still counts as open.
     */
    private boolean isInInterval(int minutes, Integer[] timeInterval) {
        return minutes >= timeInterval[0] && minutes <= timeInterval[1];
    }


    private String describeOpenNow(Context context) {
        StringBuilder result = new StringBuilder();
        result.append(context.getString(AppResources.StringRes.st_detail_now));
        result.append("\t");
        if (getCurrentClosingTime() > 0) {
            result.append(context.getString(AppResources.StringRes.st_detail_open));
        } else {
            result.append(context.getString(AppResources.StringRes.st_detail_closed));
        }
        return result.toString();
    }

    /**
     * Returns the first of today's times at or after the current minute, otherwise 0. With a
     * single entry only that entry is checked. With more entries the loop checks index 0 again and
     * walks on: at 600 with times 480, 720 and 1020 it returns 720.
     */
    private int getNextEmptyingTime() {
        int myWeekday = currentDayOfWeek() - 1;
        //zero basierend benoetigt
        ArrayList<Integer[]> current = openingHours.get(myWeekday);
        int minutes = currentMinuteOfDay();

        if (current != null && !current.isEmpty()) {
            if (minutes <= current.get(0)[0]) {
                return current.get(0)[0];
            } else if (current.size() >= 2) {
                for (int i = 0; i < current.size(); i++) {
                    if (minutes <= current.get(i)[0]) {
                        return current.get(i)[0];
                    }
                }
                return 0;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    private String describeEmptyingToday(Context context) {
        StringBuilder result = new StringBuilder();
        result.append(context.getString(AppResources.StringRes.st_detail_today));
        result.append("\t");

        int nextEmptyingMinutes = getNextEmptyingTime();

        if (nextEmptyingMinutes == 0) {
            result.append(context.getString(AppResources.StringRes.st_detail_NoEmptyingToday));
        } else {
            result.append(context.getString(AppResources.StringRes.st_detail_emptyingTimeToday, formatMinutes(nextEmptyingMinutes)));
        }

        return result.toString();
    }

    /**
     * One entry uses the single-time string, and two or more go through formatEmptyingPairs. A
     * null or empty list prints the no-emptying text.
     */
    private String formatEmptyingTimes(Context context, ArrayList<Integer[]> empty) {
        String result;

        if (empty != null && !empty.isEmpty()) {
            if (empty.size() == 1) {
                Integer time = empty.get(0)[0];
                result = context.getString(AppResources.StringRes.st_detail_emptyingTimeOnce, formatMinutes(time));
            } else {
                result = formatEmptyingPairs(context, empty);
            }

        } else {
            result = context.getString(AppResources.StringRes.st_detail_NoEmptying);
        }

        return result;
    }

    /**
     * Groups times two per string, with each pair on its own line and a tab before every group
     * after the first. An odd last time uses the single-time string. For example, times 480, 720
     * and 1020 give twice(08:00,12:00), a newline, a tab, then once(17:00).
     */
    private String formatEmptyingPairs(Context context, ArrayList<Integer[]> empty) {
        StringBuilder result = new StringBuilder();

        int i = 0;
        while (i < empty.size()) {
            if (i > 0) {
                result.append("\t");
            }

            if (i + 1 < empty.size()) {
                Integer time1 = empty.get(i)[0];
                Integer time2 = empty.get(i + 1)[0];
                result.append(context.getString(AppResources.StringRes.st_detail_emptyingTimeTwice, formatMinutes(time1), formatMinutes(time2)));
            } else {
                Integer time1 = empty.get(i)[0];
                result.append(context.getString(AppResources.StringRes.st_detail_emptyingTimeOnce, formatMinutes(time1)));
            }

            i += 2;

            if (i < empty.size()) {
                result.append("\n");
            }
        }

        return result.toString();
    }


    private int currentMinuteOfDay() {
        return new DateTime().getMinuteOfDay();
    }

    private int currentDayOfWeek() {
        return new DateTime().getDayOfWeek();
    }

    /**
     * Returns true only if keys 0–6 all exist and each day's first array spans 0 to 1439, which
     * formatMinutes shows as 00:00 to 23:59. A map with fewer than seven entries is rejected at
     * once, and later arrays of a day are not inspected.
     */
    private boolean isOpenAllWeek(Map<Integer, ArrayList<Integer[]>> openingHours) {
        if (openingHours.size() < 7) {
            return false;
        } else {
            for (int i = 0; i < 7; i++) {
                ArrayList<Integer[]> timeIntervals = openingHours.get(i);
                if (timeIntervals == null || timeIntervals.isEmpty() || timeIntervals.get(0) == null || timeIntervals.get(0).length <= 1) {
                    return false;
                } else {
                    Integer open = timeIntervals.get(0)[0];
                    Integer close = timeIntervals.get(0)[1];

                    if (open != 0 || close != 1439) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Splits minutes from midnight into zero-padded hours and minutes, so 545 gives "09:05".
     * Values of 1440 or more give hours above 23.
     */
    private String formatMinutes(int minutesFromMidnight) {
        int hours = minutesFromMidnight / 60;
        int minutes = minutesFromMidnight % 60;

        return String.format("%02d:%02d", hours, minutes);
    }
}
