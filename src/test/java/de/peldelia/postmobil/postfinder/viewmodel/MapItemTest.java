/*
 * Checks how a map item turns its distance into text through the app's string resources. Each item
 * is a mailbox location in which only the distance differs.
 */
package de.peldelia.postmobil.postfinder.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class MapItemTest {

    @Test
    public void distancesShowInMetresBelowOneKilometreAndNothingWhenUnknown() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        // A distance of 0 counts as unknown and gives an empty string rather than "0 m".
        assertEquals("", item(0).formatDistance(resources));
        assertEquals("999 m", item(999).formatDistance(resources));
        // 1000 metres switches to kilometres with two decimals, so 999 is the largest value still
        // shown in metres.
        assertEquals("1.00 km", item(1000).formatDistance(resources));
    }

    private static MapItem item(int distance) {
        return new MapItem(new PostFinderItem(1, StandortType.mailBox, "Poststraße 1", distance, "002-mailbox", null, "Briefkasten"));
    }
}
