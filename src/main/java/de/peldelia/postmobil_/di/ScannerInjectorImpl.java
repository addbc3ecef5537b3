package de.peldelia.postmobil_.di;

import de.peldelia.postmobil.sharedui.permission.PermissionRequesterImpl_Factory;
import de.peldelia.postmobil_.gui.scanner.NeoScannerActivity;
import de.peldelia.postmobil_.gui.scanner.ScannerListenerBinder;

public final class ScannerInjectorImpl implements ScannerInjector {
    private ScannerInjectorImpl(final Builder builder) {
        /*
        This constructor is intentionally empty. Nothing special is needed here.
         */
    }

    /**
     * Creates a builder for this injector.
     *
     * @return a builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(final NeoScannerActivity target) {
        injectActivity(target);
    }

    /**
     * Every call creates a new permission requester for the activity; nothing is shared between
     * activities.
     */
    private NeoScannerActivity injectActivity(final NeoScannerActivity target) {
        ScannerListenerBinder.setListener(target, PermissionRequesterImpl_Factory.newInstance());
        return target;
    }

    public static final class Builder {
        private Builder() {
            /*
            This constructor is intentionally empty. Nothing special is needed here.
            */
        }

        /**
         * Builds an instance of {@link ScannerInjector}.
         *
         * @return The injector.
         */
        public ScannerInjector build() {
            return new ScannerInjectorImpl(this);
        }
    }
}
