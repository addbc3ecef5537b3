/*
 * Refreshes repositories in a fixed order: loadAll refreshes all six, while loadCart refreshes
 * only the add-on, basic product and sales product ones that CartValidator compares against. The
 * refreshes run one after another, and the first IOException stops the sequence. Repositories
 * refreshed before the failure stay refreshed, and later ones are left untouched.
 */
package de.peldelia.postmobil.repository.service.operations;

import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.category.CategoryRepository;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.sync.salesproduct.SalesProductRepository;

import java.io.IOException;

import javax.inject.Inject;

public class DataLoader {

    private final SalesProductRepository settingsRepository;
    private final BasicProductSource basicProductRepository;
    private final PortoCountryRepository customerRepository;
    private final AddonServiceRepository addonServiceRepository;
    private final AddonServiceLayoutRepository configRepository;
    private final CategoryRepository priceRepository;

    /**
     * Package-private constructor used through Dagger or DataLoaderFactory, and it only stores the
     * six repositories.
     */
    @Inject
    DataLoader(SalesProductRepository settingsRepository, BasicProductSource basicProductRepository,
               PortoCountryRepository customerRepository, AddonServiceRepository addonServiceRepository,
               AddonServiceLayoutRepository configRepository, CategoryRepository priceRepository) {
        this.settingsRepository = settingsRepository;
        this.basicProductRepository = basicProductRepository;
        this.customerRepository = customerRepository;
        this.addonServiceRepository = addonServiceRepository;
        this.configRepository = configRepository;
        this.priceRepository = priceRepository;
    }

    /**
     * Called by InitOperation, which turns an IOException into a false SuccessEvent.
     */
    void loadAll() throws IOException {
        customerRepository.refresh();
        addonServiceRepository.refresh();
        configRepository.refresh();
        basicProductRepository.refresh();
        settingsRepository.refresh();
        priceRepository.refresh();
    }


    /**
     * Called by CartValidator before validation, and refreshes three of the six repositories.
     */
    void loadCart() throws IOException {
        addonServiceRepository.refresh();
        basicProductRepository.refresh();
        settingsRepository.refresh();
    }


}
