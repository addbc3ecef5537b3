package de.peldelia.postmobil_.gui.information;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil_.gui.BaseMaterialActivity;

/**
 * Shows the app's version.
 */
public class VersionActivity extends BaseMaterialActivity {

    public static CharSequence getVersionText(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        return context.getString(R.string.menu_version) + " " + versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_drawer);
        setTitle(R.string.action_title_information);

        TextView versionView = new TextView(this);
        versionView.setGravity(Gravity.CENTER);
        versionView.setText(getVersionText(this));
        ((ViewGroup) findViewById(R.id.main_content_container)).addView(versionView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
