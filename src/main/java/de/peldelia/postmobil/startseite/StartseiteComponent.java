/*
 * Injection entry points for the two start-page activities; each overload fills the fields of the
 * activity passed in.
 */
package de.peldelia.postmobil.startseite;

import de.peldelia.postmobil.startseite.history.StartseiteHistoryActivity;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;

public interface StartseiteComponent {
    void inject(StartseiteOverviewActivity activity);

    void inject(StartseiteHistoryActivity activity);
}
