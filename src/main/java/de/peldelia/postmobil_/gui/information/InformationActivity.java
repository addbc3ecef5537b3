/*
 * Hosts InformationFragment in a layout without a drawer, fading it into the main container on
 * each creation, and finishes itself when the action bar's home button is pressed.
 */
package de.peldelia.postmobil_.gui.information;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.gui.BaseMaterialActivity;

public class InformationActivity extends BaseMaterialActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fragment is constructed, because InformationFragment's field
        // initializer builds its progress dialog from the activity registered here.
        App.getInstance().getAppComponent().setCurrentActivity(this);
        setContentView(R.layout.activity_no_drawer);

        // Lock this activity to portrait orientation when the app requires it
        if (App.getInstance().isEnabled())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        InformationFragment infoFragment = new InformationFragment();
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // lets the commit go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content_container, infoFragment, InformationFragment.class.getName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();// go to previous activity
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
