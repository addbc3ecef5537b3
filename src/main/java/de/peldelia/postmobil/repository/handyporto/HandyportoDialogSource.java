/*
 * Supplies the stored configuration for the handyporto dialog.
 */
package de.peldelia.postmobil.repository.handyporto;

import de.peldelia.postmobil.repository.fachklassen.HandyportoDialogConfig;

public interface HandyportoDialogSource {

    HandyportoDialogConfig getHandyportoDialog();
}
