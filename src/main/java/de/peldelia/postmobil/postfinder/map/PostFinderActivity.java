/*
 * Opens the locations tab and places the map fragment in its container, either plain or for one
 * location named in the intent's extras. The fragment reaches the sheet, the root view and the
 * location button through the PostFinderLayoutHolder getters. It also gets the first say on back
 * presses.
 */
package de.peldelia.postmobil.postfinder.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import de.peldelia.postmobil.postfinder.R;
import de.peldelia.postmobil.postfinder.list.BottomSheet;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.sharedui.AbstractToolbarActivity;
import de.peldelia.postmobil.sharedui.navigation.Navigation;

/**
 * The locations tab: hosts the map fragment together with the bottom sheet and the location
 * button that the fragment uses.
 */
public class PostFinderActivity extends AbstractToolbarActivity implements PostFinderLayoutHolder {
    /**
     * Extra keys shared by createIntent and onCreate; the presence of the id alone decides which
     * fragment is created.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TYPE = "type";

    /**
     * Creates an intent that opens the map with the given location selected.
     */
    public static Intent createIntent(Activity activity, long id, StandortType type) {
        Intent intent = new Intent(activity, PostFinderActivity.class);
        intent.putExtra(EXTRA_ID, id);
        // The type travels as a Serializable extra and is read back with getSerializableExtra.
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postfinder);
        setToolbarTitleRes(R.string.bn_title_locations);

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The default 0 is not reached, as hasExtra was checked first.
            MapFragment2 fragment = intent.hasExtra(EXTRA_ID)
                ? MapFragment2.createForStandort(intent.getLongExtra(EXTRA_ID, 0), (StandortType) intent.getSerializableExtra(EXTRA_TYPE))
                : MapFragment2.create();
            // replace rather than add keeps a single fragment in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.st_map_container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The map screen handles the back press first: it closes the filter list or the sheet.
        MapFragment2 fragment = (MapFragment2) getSupportFragmentManager().findFragmentById(R.id.st_map_container);
        // The default back handling runs only when there is no fragment or isEnabled returns
        // false; otherwise the press ends here.
        if (fragment == null || !fragment.isEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    protected Navigation.Tab getCurrentNavigationItem() {
        return Navigation.Tab.STANDORTE;
    }

    @Override
    public BottomSheet getBottomSheet() {
        // Looked up on each call rather than cached, so it returns null before setContentView.
        return (BottomSheet) findViewById(R.id.st_bottomsheet);
    }

    @Override
    public View getRootView() {
        return findViewById(R.id.st_postfinder_root);
    }

    @Override
    public View getLocationButton() {
        return findViewById(R.id.st_location_button);
    }
}
