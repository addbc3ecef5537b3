/*
 * Drives the details model's opening status and weekly text from a map of weekday to minute rows,
 * with Joda's clock frozen at chosen moments. Each test builds the map, wraps it in a location
 * through model(), then calls at() before each status check. The status depends on the clock,
 * while the weekly text is asserted at a single moment. The clock returns to system time after
 * every test.
 */
package de.peldelia.postmobil.postfinder.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItemDetails;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil_.app.AppTestRunner;

/**
 * The opening hours and emptying times of a location's details, as the backend's rows are parsed
 * (weekday 0 is Monday; minutes from midnight; intervals or single times), at a fixed time.
 */
@RunWith(AppTestRunner.class)
public class PostFinderDetailsModelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void realTime() {
        // Without this, the clock frozen by at() would stay in force for the tests that run later
        // in the same JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void openingHoursWithABreakShowTheWeekAndWhetherItIsOpenNow() {
        // Monday to Friday 09:30-13:00 and 14:00-18:00, Saturday 10:00-13:00, closed on Sunday.
        Map<Integer, ArrayList<Integer[]>> hours = new HashMap<>();
        // Days 0 to 4, Monday to Friday, get two intervals each. 570–780 is 09:30–13:00 and
        // 840–1080 is 14:00–18:00, and the gap between them is the break.
        for (int day = 0; day < 5; day++) {
            hours.put(day, new ArrayList<>(Arrays.asList(new Integer[] { 570, 780 }, new Integer[] { 840, 1080 })));
        }
        // Day 6 gets no entry, and the model shows that day as closed.
        hours.put(5, new ArrayList<>(Arrays.<Integer[]>asList(new Integer[] { 600, 780 })));
        PostFinderDetailsModel model = model(hours);

        // At exactly 13:00 the first interval still counts as open. The status names that
        // interval's end rather than the day's last closing time.
        at(2024, 6, 3, 13, 0); // Monday
        assertEquals("Geöffnet. Heute bis 13:00 Uhr", model.getOpeningStatus(context));
        at(2024, 6, 3, 13, 30);
        // 13:30 falls in the break, so the status is closed even though the day opens again at
        // 14:00.
        assertEquals("Geschlossen", model.getOpeningStatus(context));
        // The text begins with a line for now, followed by one line per weekday with its intervals
        // joined by commas.
        assertEquals("Jetzt\tGeschlossen\nMontag\t09:30 – 13:00, 14:00 – 18:00 Uhr\nDienstag\t09:30 – 13:00, 14:00 – 18:00 Uhr\n"
            + "Mittwoch\t09:30 – 13:00, 14:00 – 18:00 Uhr\nDonnerstag\t09:30 – 13:00, 14:00 – 18:00 Uhr\n"
            + "Freitag\t09:30 – 13:00, 14:00 – 18:00 Uhr\nSamstag\t10:00 – 13:00 Uhr\nSonntag\tGeschlossen",
            model.getOpeningHoursText(context));
        at(2024, 6, 3, 14, 0);
        assertEquals("Geöffnet. Heute bis 18:00 Uhr", model.getOpeningStatus(context));
        at(2024, 6, 9, 11, 0); // Sunday
        assertEquals("Geschlossen", model.getOpeningStatus(context));
    }

    @Test
    public void emptyingTimesShowTheWeekInPairsAndTheNextEmptyingToday() {
        // A mailbox emptied at 09:00, 12:00 and 17:45 on weekdays and at 12:00 on Saturday.
        Map<Integer, ArrayList<Integer[]>> times = new HashMap<>();
        for (int day = 0; day < 5; day++) {
            // One-element rows are single times rather than intervals, and the model words them as
            // emptyings. 540, 720 and 1065 minutes are 09:00, 12:00 and 17:45.
            times.put(day, new ArrayList<>(Arrays.asList(new Integer[] { 540 }, new Integer[] { 720 }, new Integer[] { 1065 })));
        }
        times.put(5, new ArrayList<>(Arrays.<Integer[]>asList(new Integer[] { 720 })));
        PostFinderDetailsModel model = model(times);

        at(2024, 6, 4, 12, 30); // Tuesday
        // At 12:30 the 12:00 emptying is already past, so 17:45 is the next one.
        assertEquals("Nächste Leerung heute um 17:45 Uhr", model.getOpeningStatus(context));
        // Times are shown two to a line, and a third continues on a line that starts with a tab.
        assertEquals("Heute\tNächste Leerung um 17:45 Uhr\nMontag\t09:00 Uhr, 12:00 Uhr\n\t17:45 Uhr\n"
            + "Dienstag\t09:00 Uhr, 12:00 Uhr\n\t17:45 Uhr\nMittwoch\t09:00 Uhr, 12:00 Uhr\n\t17:45 Uhr\n"
            + "Donnerstag\t09:00 Uhr, 12:00 Uhr\n\t17:45 Uhr\nFreitag\t09:00 Uhr, 12:00 Uhr\n\t17:45 Uhr\n"
            + "Samstag\t12:00 Uhr\nSonntag\tKeine Leerung", model.getOpeningHoursText(context));
        at(2024, 6, 4, 18, 0);
        // After the last emptying, the status says none is left today instead of naming the next
        // day's first one.
        assertEquals("Heute keine Leerung mehr", model.getOpeningStatus(context));
        at(2024, 6, 8, 12, 30); // Saturday, after its only emptying
        assertEquals("Heute keine Leerung mehr", model.getOpeningStatus(context));
    }

    @Test
    public void aLocationOpenDayAndNightShowsOneLine() {
        Map<Integer, ArrayList<Integer[]>> hours = new HashMap<>();
        for (int day = 0; day < 7; day++) {
            // 0 to 1439 covers every minute of the day, 1439 being 23:59. With this on all seven
            // days, the week collapses into a single Täglich line.
            hours.put(day, new ArrayList<>(Arrays.<Integer[]>asList(new Integer[] { 0, 1439 })));
        }
        PostFinderDetailsModel model = model(hours);

        // No time is fixed here, so this status must hold whatever the time of day.
        assertEquals("Rund um die Uhr geöffnet", model.getOpeningStatus(context));
        assertEquals("Täglich\tRund um die Uhr geöffnet", model.getOpeningHoursText(context));
    }

    private static PostFinderDetailsModel model(Map<Integer, ArrayList<Integer[]>> hours) {
        PostFinderItem item = new PostFinderItem(1, StandortType.postbank, "Poststraße 8", 0, "006-postbank", null, "Postbank");
        return new PostFinderDetailsModel(new PostFinderItemDetails(item, hours, null, false, false, "Postbank", null));
    }

    private static void at(int year, int month, int day, int hour, int minute) {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(year, month, day, hour, minute).getMillis());
    }
}
