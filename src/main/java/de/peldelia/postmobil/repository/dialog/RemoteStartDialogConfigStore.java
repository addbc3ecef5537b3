/*
 * Keeps the start dialog configuration in AppSettings and refreshes it from the remote
 * DialogConfigurationApi. Each getStartDialogConfig call fires an asynchronous request and returns
 * immediately with whatever AppSettings holds. When a response body arrives, it is mapped to a
 * StartDialogConfig, the locally stored last opened value is copied over, and the result replaces
 * the stored config. The new value is therefore only visible to the next read after the callback
 * has run. setStartDialogConfig writes locally without any network traffic.
 */
package de.peldelia.postmobil.repository.dialog;

import android.net.Uri;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import de.peldelia.postmobil.repository.fachklassen.StartDialogConfig;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.DialogConfigurationApi;
import io.swagger.client.model.DialogConfigurationResponse;
import io.swagger.client.model.StartDialogConfiguration;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Helper class to decouple the network specifics from the consumers of the dialog configuration.
 */
public class RemoteStartDialogConfigStore implements StartDialogConfigStore {

    private final AppSettings dao;
    private final DialogConfigurationApi apiService;

    @Inject
    RemoteStartDialogConfigStore(AppSettings dao,
                                 DialogConfigurationApi apiService) {
        this.dao = dao;
        this.apiService = apiService;
    }

    // Starts an asynchronous refresh of the stored configuration and returns the currently stored one.
    @Override
    public StartDialogConfig getStartDialogConfig() {
        // enqueue does not block, so every call starts another request, even while an earlier one
        // is still pending.
        apiService.getDialogConfiguration().enqueue(new Callback<DialogConfigurationResponse>() {
            @Override
            public void onResponse(Call<DialogConfigurationResponse> call,
                          Response<DialogConfigurationResponse> response) {
                // Retrofit gives a null body for non-2xx responses as well as for empty ones, so
                // both cases keep the old stored config and only log a warning.
                DialogConfigurationResponse body = response.body();
                if (body != null) {
                    final StartDialogConfiguration sdc = body.getStartDialog();
                    final StartDialogConfig startDialogConfig = toStartDialogConfig(sdc);
                    // The server knows nothing of when the notice was last opened: that stays.
                    final StartDialogConfig stored = dao.getStartDialogConfig();
                    if (stored != null) {
                        startDialogConfig.setLastOpened(stored.getLastOpened());
                    }
                    dao.setStartDialogConfig(startDialogConfig);
                } else {
                    Timber.w("Could not update start dialog configuration. Response body is empty.");
                }
            }

            @Override
            public void onFailure(Call<DialogConfigurationResponse> call, Throwable throwable) {
                // On network or parse failure the stored config stays untouched.
                Timber.w(throwable, "Could not update start dialog configuration.");
            }
        });
        // This read runs right after enqueue, so it normally returns the config stored before this
        // refresh completes.
        return dao.getStartDialogConfig();
    }

    /**
     * The first three entries of each of the description, link text and link target lists are read
     * with no size check. Each list therefore needs at least three items, otherwise get throws
     * inside onResponse and nothing is stored.
     */
    private StartDialogConfig toStartDialogConfig(StartDialogConfiguration sdc) {
        DateTime activeSince3 = null;
        DateTime activeSince2 = null;
        DateTime activeSince1 = null;
        Uri deepLinkTarget = null;
        // Up to three activation dates are taken and the rest stay null. For example, a list of
        // two dates fills activeSince1 and activeSince2, leaves activeSince3 null, and ignores any
        // fourth date.
        if (sdc.getActiveSinceDates().size() > 2) {
            // toDateTimeAtStartOfDay turns each LocalDate into midnight in the default time zone.
            activeSince1 = sdc.getActiveSinceDates().get(0).toDateTimeAtStartOfDay();
            activeSince2 = sdc.getActiveSinceDates().get(1).toDateTimeAtStartOfDay();
            activeSince3 = sdc.getActiveSinceDates().get(2).toDateTimeAtStartOfDay();
        } else if (sdc.getActiveSinceDates().size() > 1) {
            activeSince1 = sdc.getActiveSinceDates().get(0).toDateTimeAtStartOfDay();
            activeSince2 = sdc.getActiveSinceDates().get(1).toDateTimeAtStartOfDay();
        } else if (sdc.getActiveSinceDates().size() > 0) {
            activeSince1 = sdc.getActiveSinceDates().get(0).toDateTimeAtStartOfDay();
        }
        // The deep link target is optional and stays null when absent, unlike the three link
        // targets, which are always parsed.
        if (sdc.getDeepLinkTarget() != null) {
            deepLinkTarget = Uri.parse(sdc.getDeepLinkTarget());
        }

        return new StartDialogConfig(activeSince1,
                activeSince2,
                activeSince3,
                null,
                sdc.getDescriptions().get(0),
                sdc.getDescriptions().get(1),
                sdc.getDescriptions().get(2),
                sdc.getLinkTexts().get(0),
                Uri.parse(sdc.getLinkTargets().get(0)),
                sdc.getLinkTexts().get(1),
                Uri.parse(sdc.getLinkTargets().get(1)),
                sdc.getLinkTexts().get(2),
                Uri.parse(sdc.getLinkTargets().get(2)),
                sdc.getDeepLinkText(),
                deepLinkTarget,
                sdc.getBannerText());
    }

    @Override
    public void setStartDialogConfig(StartDialogConfig config) {
        this.dao.setStartDialogConfig(config);
    }

}
