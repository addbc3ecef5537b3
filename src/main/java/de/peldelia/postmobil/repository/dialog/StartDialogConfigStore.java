package de.peldelia.postmobil.repository.dialog;

import de.peldelia.postmobil.repository.fachklassen.StartDialogConfig;

/**
 * Interface for a StartDialogConfig Store.
 */
public interface StartDialogConfigStore {

    /**
     * Returns the configuration for the Start Dialog.
     *
     * @return the configuration for the Start Dialog.
     */
    StartDialogConfig getStartDialogConfig();

    /**
     * Sets the StartDialogConfig.
     *
     * @param config The desired StartDialogConfig
     */
    void setStartDialogConfig(StartDialogConfig config);

}
