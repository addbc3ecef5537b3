/*
 * Base for fragments that sends title changes through the app component: each resume sets the
 * default title, and subclasses override resetTitle to put their own title after it.
 */
package de.peldelia.postmobil_.common;

import android.support.v4.app.Fragment;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil_.app.App;

public class BaseFragment extends Fragment {


    protected void resetTitle() {
        App.getInstance().getAppComponent().setTitleRes(R.string.action_title_default);
    }

    @Override
    public void onResume() {
        super.onResume();
        resetTitle();
    }

    protected void setTitle(String title) {
        App.getInstance().getAppComponent().getActivity().getSupportActionBar().setTitle(title);
    }
}
