/*
 * Contract for looking up stored addon services by porto id and refreshing them, with two nested
 * empty classes used as update result events.
 */
package de.peldelia.postmobil.repository.addon;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;

import java.io.IOException;
import java.util.List;

/**
 * Handles the local data storage for addon services.
 *
 */
public interface AddonServiceRepository {

    List<PortoAddonService> getAddonServices(List<Long> portoIds);

    void refresh() throws IOException;

    class AddonServicesUpdateFailed {
        // event
    }

    class AddonServicesUpdated {
        // event
    }
}
