/*
 * Contract for the account module's injector. Each screen activity passes itself to its own inject
 * method to receive its presenter, navigator and other collaborators. getPresenter hands out the
 * module's Navigator. MeinKontoComponentImpl implements it from a repository component and an app
 * component.
 */
package de.peldelia.postmobil.meinkonto;

import de.peldelia.postmobil.meinkonto.externalservices.MeinKontoExternalServicesActivity;
import de.peldelia.postmobil.meinkonto.help_contact.MeinKontoHelpContactActivity;
import de.peldelia.postmobil.meinkonto.history.MeinKontoHistoryActivity;
import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.meinkonto.pettycash.MeinKontoPettyCashActivity;
import de.peldelia.postmobil.meinkonto.pettycash.login.MeinKontoLoginActivity;
import de.peldelia.postmobil.meinkonto.settings.MeinKontoSettingsActivity;
import de.peldelia.postmobil.meinkonto.utils.MeinKontoWebViewActivity;

public interface MeinKontoComponent {
    void injectPettyCashActivity(MeinKontoPettyCashActivity activity);

    void injectHistoryActivity(MeinKontoHistoryActivity activity);

    void injectExternalServicesActivity(MeinKontoExternalServicesActivity activity);

    void injectHelpContactActivity(MeinKontoHelpContactActivity helpContactActivity);

    void injectWebViewActivity(MeinKontoWebViewActivity webViewActivity);

    void injectLoginActivity(MeinKontoLoginActivity loginActivity);

    void injectSettingsActivity(MeinKontoSettingsActivity settingsActivity);

    /**
     * Returns the Navigator. In MeinKontoComponentImpl this is the same cached object that every
     * inject method gives to its activity.
     */
    Navigator getPresenter();
}
