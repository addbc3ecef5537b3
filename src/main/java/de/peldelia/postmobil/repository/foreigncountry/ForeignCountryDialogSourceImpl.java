/*
 * Returns the foreign country dialog configuration kept in AppSettings. On each call it also
 * starts a request to the dialog configuration API, and the response replaces the stored value.
 * Because the request is enqueued, the value returned is the one stored before this call's
 * response arrives, so a refreshed value is only seen by a later call.
 */
package de.peldelia.postmobil.repository.foreigncountry;

import android.net.Uri;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.peldelia.postmobil.repository.fachklassen.ForeignCountryDialogConfig;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.DialogConfigurationApi;
import io.swagger.client.model.DialogConfigurationResponse;
import io.swagger.client.model.ForeignCountryDialogConfiguration;

import javax.inject.Inject;

import app.log.Logger;

public class ForeignCountryDialogSourceImpl implements ForeignCountryDialogSource {

    private final AppSettings repository;

    private final DialogConfigurationApi apiService;

    @Inject
    ForeignCountryDialogSourceImpl(
            final AppSettings repository,
            final DialogConfigurationApi apiService) {

        this.repository = repository;
        this.apiService = apiService;
    }

    @Override
    public ForeignCountryDialogConfig getForeignCountryDialog() {

        // Refreshes the stored configuration in the background; the currently stored one is returned
        apiService.getDialogConfiguration().enqueue(new Callback<DialogConfigurationResponse>() {

            @Override
            public void onResponse(final Call<DialogConfigurationResponse> call, final Response<DialogConfigurationResponse> response) {

                // An empty body leaves the stored configuration unchanged and is only logged.
                final DialogConfigurationResponse responseBody = response.body();

                if (responseBody != null) {

                    // Only the foreign country part of the shared dialog configuration response is
                    // used here.
                    final ForeignCountryDialogConfiguration dialogConfiguration = responseBody.getForeignCountryDialog();

                    ForeignCountryDialogConfig handyportoDialog = toForeignCountryDialogConfig(dialogConfiguration);

                    repository.setForeignCountryDialogConfig(handyportoDialog);
                } else {
                    Logger.debug("Could not update foreign country dialog configuration. Response body is empty.");
                }
            }

            @Override
            public void onFailure(Call<DialogConfigurationResponse> call, Throwable t) {
                // A network or parsing failure also keeps the previously stored configuration.
                Logger.error(t, "Could not update foreign country dialog configuration.");
            }
        });

        return repository.getForeignCountryDialogConfig();
    }

    /**
     * Maps the API model. The active-since date becomes a date-time at the start of that day, and
     * the link target string is parsed into a Uri.
     */
    private ForeignCountryDialogConfig toForeignCountryDialogConfig(final ForeignCountryDialogConfiguration dialogConfiguration) {

        return new ForeignCountryDialogConfig(
                dialogConfiguration.getActiveSinceDate().toDateTimeAtStartOfDay(),
                dialogConfiguration.getDescription(),
                dialogConfiguration.getLinkText(),
                Uri.parse(dialogConfiguration.getLinkTarget()));
    }
}
