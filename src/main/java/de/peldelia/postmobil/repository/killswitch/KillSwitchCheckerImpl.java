/*
 * Decides whether the app must be shut off, using a version stored in the settings. check()
 * compares that stored version with the app's own version, and if the kill switch applies it posts
 * a sticky KillSwitchDefaults event, so subscribers that register later still receive it.
 * Otherwise it sends a version request to the webservice, whose callback only logs the status code
 * or the error and posts nothing.
 */
package de.peldelia.postmobil.repository.killswitch;

import android.text.TextUtils;

import de.peldelia.postmobil.repository.api.ApiVersionApi;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.sharedui.killswitch.KillSwitchDefaults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

class KillSwitchCheckerImpl implements KillSwitchChecker {

    private final EventBus eventBus;
    private final AppSettings settings;
    private final ApiVersionApi apiClient;

    @Inject
    KillSwitchCheckerImpl(EventBus eventBus, AppSettings settings, ApiVersionApi apiClient) {
        this.eventBus = eventBus;
        this.settings = settings;
        this.apiClient = apiClient;
    }

    /**
     * Posts a kill switch event if the locally stored version requires it, otherwise queries the
     * webservice.
     */
    @Override
    public void check() {
        if (isKillSwitchActive()) {
            eventBus.postSticky(new KillSwitchDefaults());
        } else {
            final Callback<Void> callback = new Callback<Void>() {
                @Override
                public void onResponse(final Call<Void> call, final Response<Void> response) {
                    Timber.d("Test KillSwitch response code: %s", response.code());
                }

                @Override
                public void onFailure(final Call<Void> call, final Throwable t) {
                    Timber.e(t, "Test KillSwitch error!");
                }
            };

            // enqueue returns at once and the callback runs later, so check() never waits for the
            // server.
            apiClient.checkApiVersionSupported().enqueue(callback);
        }
    }

    private boolean isKillSwitchActive() {
        // A null or empty stored version returns false without parsing; a stored value not
        // matching the dotted digit format makes the Version constructor throw
        // IllegalArgumentException out of check().
        final String lastNotifiedVersion = settings.getLastKillswitchedVersion();
        boolean killSwitchNecessary = false;
        if (!TextUtils.isEmpty(lastNotifiedVersion)) {
            final Version notifiedVersion = new Version(lastNotifiedVersion);
            // Missing parts count as zero, so a stored "2.2" compares equal (0) and activates the
            // switch, while a stored "2.1.9" gives 1 at the second part and does not.
            final Version appVersion = new Version("2.2.0");

            // active when the app version is not newer than the notified version
            if (appVersion.compareVersions(notifiedVersion) < 1) {
                killSwitchNecessary = true;
            }
        }

        return killSwitchNecessary;
    }
}
