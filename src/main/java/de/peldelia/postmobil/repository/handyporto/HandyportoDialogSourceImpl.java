/*
 * Returns the handyporto dialog configuration stored in AppSettings and starts a background
 * request on each call. The response overwrites the stored value. The caller gets the value stored
 * before that response, so an update becomes visible only on a later call. It uses the same
 * getDialogConfiguration request as the foreign country source but keeps only the handyporto part.
 */
package de.peldelia.postmobil.repository.handyporto;

import android.net.Uri;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.peldelia.postmobil.repository.fachklassen.HandyportoDialogConfig;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.DialogConfigurationApi;
import io.swagger.client.model.DialogConfigurationResponse;
import io.swagger.client.model.HandyportoDialogConfiguration;

import javax.inject.Inject;

import app.log.Logger;

public class HandyportoDialogSourceImpl implements HandyportoDialogSource {

    private final AppSettings repository;

    private final DialogConfigurationApi apiService;

    @Inject
    HandyportoDialogSourceImpl(
            final AppSettings repository,
            final DialogConfigurationApi apiService) {

        this.repository = repository;
        this.apiService = apiService;
    }

    @Override
    public HandyportoDialogConfig getHandyportoDialog() {

        // Refreshes the stored configuration in the background; the currently stored one is returned
        apiService.getDialogConfiguration().enqueue(new Callback<DialogConfigurationResponse>() {

            @Override
            public void onResponse(final Call<DialogConfigurationResponse> call, final Response<DialogConfigurationResponse> response) {

                // A missing body is logged and the previously stored configuration stays as it
                // was.
                final DialogConfigurationResponse responseBody = response.body();

                if (responseBody != null) {

                    final HandyportoDialogConfiguration dialogConfiguration = responseBody.getHandyportoDialog();

                    HandyportoDialogConfig handyportoDialog = toHandyportoDialogConfig(dialogConfiguration);

                    repository.setHandyportoDialogConfig(handyportoDialog);
                } else {
                    Logger.debug("Could not update handyporto dialog configuration. Response body is empty.");
                }
            }

            @Override
            public void onFailure(Call<DialogConfigurationResponse> call, Throwable t) {
                // A failed request only logs, so the stored configuration stays in place.
                Logger.error(t, "Could not update handyporto dialog configuration.");
            }
        });

        return repository.getHandyportoDialogConfig();
    }

    /**
     * The active-since date is turned into a date-time at the start of that day, and the link
     * target string is parsed into a Uri.
     */
    private HandyportoDialogConfig toHandyportoDialogConfig(final HandyportoDialogConfiguration dialogConfiguration) {

        return new HandyportoDialogConfig(
                dialogConfiguration.getActiveSinceDate().toDateTimeAtStartOfDay(),
                dialogConfiguration.getDescription(),
                dialogConfiguration.getLinkText(),
                Uri.parse(dialogConfiguration.getLinkTarget()));
    }
}
