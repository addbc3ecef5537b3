/*
 * Runs one background request per intent on the IntentService worker thread. start packs a
 * StepKeyProvider into the intent, and onHandleIntent reads it back and looks up the Operation
 * class registered for its key. It then creates a fresh instance and calls execute with this
 * service and its RepoComponentSource. A missing request, an unknown key or a class that cannot be
 * instantiated each end in a logged runtime exception.
 */
package de.peldelia.postmobil.repository.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.service.operations.CartValidator;
import de.peldelia.postmobil.repository.service.operations.InitOperation;
import de.peldelia.postmobil.repository.service.operations.Operation;
import de.peldelia.postmobil.repository.service.checkout.CartInitKey;
import de.peldelia.postmobil.repository.service.checkout.CheckoutKey;
import de.peldelia.postmobil.repository.service.checkout.StepKeyProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.log.Logger;

public class DpagIntentService extends IntentService {

    /**
     * Maps each request key to the Operation class that handles it, and is read-only once the
     * class is loaded. If both key constants were equal, the second put would replace the first.
     */
    private static final Map<String, Class<? extends Operation>> OPERATIONS;

    static {
        Map<String, Class<? extends Operation>> operations = new HashMap<>();
        operations.put(CartInitKey.KEY, InitOperation.class);
        operations.put(CheckoutKey.KEY, CartValidator.class);
        OPERATIONS = Collections.unmodifiableMap(operations);
    }

    private final RepoComponentSource repository = new RepoComponentSource();

    public DpagIntentService() {
        // The IntentService name labels its worker thread, and appending the current time makes
        // each instance's name differ.
        super(DpagIntentService.class.getName() + System.currentTimeMillis());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extra name must match the one written in start. An intent without that extra yields
        // null and is rejected below.
        StepKeyProvider request = (StepKeyProvider) intent
                .getSerializableExtra("INTENT_KEY_REQUEST");
        if (request == null) {
            Logger.error("DpagIntentService requires a parameter in the 'INTENT_KEY_REQUEST' field of the intent!");
            throw new IllegalArgumentException(
                    "DpagIntentService requires a parameter in the 'INTENT_KEY_REQUEST' field of the intent!");
        }
        try {
            //defensively check also for null operations
            if (OPERATIONS.get(request.getKey()) == null) {
                String message = "No operation assigned to '" + request.getKey() +"'";
                Logger.error(message);
                throw new UnsupportedOperationException(message);
            }

            // Class.newInstance needs an accessible no-argument constructor. Each intent gets its
            // own Operation object, so injected fields are not shared between requests.
            OPERATIONS.get(request.getKey()).newInstance()
                    .execute(this, request, repository);
        } catch (InstantiationException e) {
            Logger.error("Error instanciating operation!");
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            Logger.error("Error instanciating operation!");
            throw new IllegalStateException(e);
        }
    }

    /**
     * Helper method to start this IntentService.
     */
    static void start(Context context, StepKeyProvider request ) {
        Intent intent = new Intent(context, DpagIntentService.class);
        intent.putExtra("INTENT_KEY_REQUEST", request);
        context.startService(intent);
    }
}
