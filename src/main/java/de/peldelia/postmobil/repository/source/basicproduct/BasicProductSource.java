/*
 * Declares lookups of basic products by numeric id and country code, a refresh that can throw
 * IOException, and two empty event classes that signal whether a refresh succeeded or failed.
 */
package de.peldelia.postmobil.repository.source.basicproduct;

import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;

import java.io.IOException;
import java.util.List;

public interface BasicProductSource {

    PortoBasicProduct findProduct(long emmiId, String countryCode);

    List<PortoBasicProduct> findProducts(long emmiId);

    void refresh() throws IOException;

    class BasicProductsFailedEvent {

    }

    class BasicProductsUpdatedEvent {

    }
}
