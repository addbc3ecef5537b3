/*
 * Looks up one configured product by its numeric id.
 */
package de.peldelia.postmobil.repository.source.configuredproduct;

import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;

public interface ConfiguredProductRepository {

    PortoConfiguredProduct findConfiguredProduct(long id);
}
