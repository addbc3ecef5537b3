/*
 * Starts background synchronisation: initialize sends a CartInitKey request and refresh sends a
 * CheckoutKey request through ServiceLauncher, which picks the service for the platform level.
 * Both methods return at once, and results arrive later as EventBus events posted by the
 * operations.
 */
package de.peldelia.postmobil.repository.service;

import android.content.Context;

import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.service.operations.DataLoader;
import de.peldelia.postmobil.repository.service.checkout.CartInitKey;
import de.peldelia.postmobil.repository.service.checkout.CheckoutKey;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

class SyncTriggerImpl implements SyncTrigger {

    @Inject
    DataLoader dataLoader;

    @Inject
    CartStore cartRepository;

    @Inject
    AddonServiceRepository addonServiceRepository;

    @Inject
    BasicProductSource basicProductRepository;

    @Inject
    EventBus eventBus;

    @Inject
    SyncTriggerImpl() {
    }


    @Override
    public void initialize(Context context) {
        ServiceLauncher.launch(context, new CartInitKey());
    }

    @Override
    public void refresh(Context context) {
        ServiceLauncher.launch(context, new CheckoutKey());
    }

}
