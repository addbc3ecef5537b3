/*
 * Contract for getting the addon-service layout groups that fit a product, the already chosen
 * addon ids and a country, and for refreshing them. The two nested empty classes are update result
 * events.
 */
package de.peldelia.postmobil.repository.addonlayout;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup;

import java.io.IOException;
import java.util.List;

/**
 * Class to handle service requests for the layout of the addon services.
 *
 */
public interface AddonServiceLayoutRepository {

    List<PortoAddonServiceLayoutGroup> getLayoutGroups(long emmiId, long[] addonServiceIds, String country);

    void refresh() throws IOException;

    class AddonServiceLayoutUpdateFailed {
        // event
    }

    class AddonServiceLayoutUpdated {
        // event
    }
}
