package de.peldelia.postmobil_.app;

import com.google.gson.JsonObject;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;

import backend.BackendServer;

/**
 * Runs a test in Robolectric with the backend stand-in running. The stand-in is started once per
 * JVM, outside the sandbox (tests reach the same instance through {@link #BACKEND}; gson, in which
 * it answers, is shared with the sandbox too), and the app is pointed at it through the system property postmobil.server before the manifest's Application is
 * created.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final BackendServer BACKEND = startBackend();
    /** The stand-in's data as it started, which {@link AppTestLifecycle} puts back after each test. */
    public static final JsonObject BACKEND_DATA = BACKEND.data().deepCopy();

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static BackendServer startBackend() {
        try {
            BackendServer server = BackendServer.start(0);
            System.setProperty("postmobil.server", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return AppTestLifecycle.class;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquirePackage("com.google.gson.")
                .doNotAcquireClass(AppTestRunner.class)
                .build();
    }
}
