package de.peldelia.postmobil_.gui.webview;

import android.os.Bundle;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.gui.BaseMaterialActivity;

/**
 * Shows the page of the extra "urlKey" under the title of the extra "title" in a WebViewFragment.
 */
public class WebViewActivity extends BaseMaterialActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().setCurrentActivity(this);
        setContentView(R.layout.activity_no_drawer);

        if (savedInstanceState == null) {
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content_container, fragment).commit();
        }
    }
}
