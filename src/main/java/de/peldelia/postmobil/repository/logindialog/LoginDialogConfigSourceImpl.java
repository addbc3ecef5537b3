/*
 * Supplies the login dialog configuration from the app settings while refreshing it from the
 * webservice in the background. getLoginDialogConfig() starts an asynchronous request and returns
 * the stored value at once; when the answer arrives, toLoginDialogConfig() maps the webservice
 * model to LoginDialogConfig and writes it back to the settings. A caller therefore sees a freshly
 * fetched configuration only on a later call.
 */
package de.peldelia.postmobil.repository.logindialog;

import android.net.Uri;

import de.peldelia.postmobil.repository.fachklassen.LoginDialogConfig;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.DialogConfigurationApi;
import io.swagger.client.model.DialogConfigurationResponse;
import io.swagger.client.model.LoginDialogConfiguration;

import javax.inject.Inject;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class LoginDialogConfigSourceImpl implements LoginDialogConfigSource {

    private final AppSettings repository;
    private final DialogConfigurationApi api;

    @Inject
    LoginDialogConfigSourceImpl(AppSettings repository, DialogConfigurationApi api) {
        this.repository = repository;
        this.api = api;
    }

    @Override
    public LoginDialogConfig getLoginDialogConfig() {
        // Retrofit's enqueue does not block, so this request usually finishes after the method
        // below has already returned.
        api.getDialogConfiguration().enqueue(new Callback<DialogConfigurationResponse>() {
            @Override
            public void onResponse(Call<DialogConfigurationResponse> call, Response<DialogConfigurationResponse> response) {
                DialogConfigurationResponse body = response.body();

                // Retrofit gives a null body for unsuccessful HTTP responses as well as empty
                // ones, so both cases keep the previously stored configuration.
                if (body != null) {
                    LoginDialogConfiguration configuration = body.getLoginDialog();
                    LoginDialogConfig loginDialogConfig = toLoginDialogConfig(configuration);
                    repository.setLoginDialogConfig(loginDialogConfig);
                } else {
                    Timber.w("Could not update login dialog configuration. Response body is empty.");
                }
            }

            @Override
            public void onFailure(Call<DialogConfigurationResponse> call, Throwable t) {
                Timber.w(t, "Could not update login dialog configuration.");
            }
        });

        return repository.getLoginDialogConfig();
    }

    private LoginDialogConfig toLoginDialogConfig(LoginDialogConfiguration configuration) {
        DateTime activeSinceDate = null;
        DateTime activeUntilDate = null;

        // Two or more active dates give a start and an end from the first two entries, one date
        // gives only a start, and none leaves both null; each becomes a DateTime at the start of
        // that day.
        if (configuration.getActiveSinceDates().size() > 1) {
            activeSinceDate = configuration.getActiveSinceDates().get(0).toDateTimeAtStartOfDay();
            activeUntilDate = configuration.getActiveSinceDates().get(1).toDateTimeAtStartOfDay();
        } else if (configuration.getActiveSinceDates().size() > 0) {
            activeSinceDate = configuration.getActiveSinceDates().get(0).toDateTimeAtStartOfDay();
        }

        Uri deepLinkTarget = null;

        if (configuration.getDeepLinkTarget() != null) {
            deepLinkTarget = Uri.parse(configuration.getDeepLinkTarget());
        }

        // Descriptions, link texts and link targets are read at indexes 0 and 1 without checks, so
        // each list must hold at least two entries; only the deep link fields may be null.
        return new LoginDialogConfig(
            activeSinceDate,
            activeUntilDate,
            configuration.getDescriptions().get(0),
            configuration.getDescriptions().get(1),
            configuration.getLinkTexts().get(0),
            Uri.parse(configuration.getLinkTargets().get(0)),
            configuration.getLinkTexts().get(1),
            Uri.parse(configuration.getLinkTargets().get(1)),
            configuration.getDeepLinkText(),
            deepLinkTarget
        );
    }
}
