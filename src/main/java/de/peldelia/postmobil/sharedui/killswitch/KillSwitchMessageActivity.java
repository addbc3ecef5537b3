/*
 * Screen that shows the kill-switch information layout. Its button opens a store URL, read from
 * string resources, in whatever app handles ACTION_VIEW.
 */
package de.peldelia.postmobil.sharedui.killswitch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import de.peldelia.postmobil.sharedui.AppResources;

public class KillSwitchMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_killswitch_information);
    }

    /**
     * Has the public void (View) shape that an XML onClick attribute needs; the view argument is
     * only logged.
     */
    public void onPlayStoreButtonClicked(View view) {
        timber.log.Timber.d("onPlayStoreButtonClicked %s", view);
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse(getString(AppResources.StringRes.ks_killswitch_play_store_url)));
        startActivity(marketIntent);
    }

}
