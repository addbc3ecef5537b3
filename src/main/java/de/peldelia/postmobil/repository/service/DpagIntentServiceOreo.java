/*
 * Performs the same key-to-Operation dispatch as DpagIntentService, but on JobIntentService, so
 * work is enqueued as a job rather than started with startService. onHandleWork runs each queued
 * intent in turn. It rejects a missing request or an unregistered key with a logged exception and
 * wraps instantiation failures in IllegalStateException.
 */
package de.peldelia.postmobil.repository.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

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

public class DpagIntentServiceOreo extends JobIntentService {

    /**
     * Holds the same two key-to-class entries as DpagIntentService. ServiceLauncher picks one
     * service by API level, so a key added to only one map fails on the other service.
     */
    private static final Map<String, Class<? extends Operation>> OPERATIONS;

    static {
        Map<String, Class<? extends Operation>> operations = new HashMap<>();
        operations.put(CartInitKey.KEY, InitOperation.class);
        operations.put(CheckoutKey.KEY, CartValidator.class);
        OPERATIONS = Collections.unmodifiableMap(operations);
    }

    private final RepoComponentSource repository = new RepoComponentSource();

    @Override
    protected void onHandleWork(Intent intent) {
        // Reads the request under the same extra name that start writes, and null means the intent
        // carried no request.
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

            // A new Operation is created for each work item through its no-argument constructor
            // and finishes before the next item is handled.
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

    static void start(Context context, StepKeyProvider request) {
        Intent intent = new Intent(context, DpagIntentServiceOreo.class);
        intent.putExtra("INTENT_KEY_REQUEST", request);
        // enqueueWork expects the same job id each time for this service class, and 4711 is the
        // fixed id used here.
        enqueueWork(context, DpagIntentServiceOreo.class, 4711, intent);
    }

}
