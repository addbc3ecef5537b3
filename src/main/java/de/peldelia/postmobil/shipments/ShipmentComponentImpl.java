/*
 * Wires the shipment screens' dependencies with Dagger's runtime helpers: a Builder requires a
 * RepoComponent, and each inject call fills one activity. A new presenter is created for every
 * injection from the repository's content repository and, for search and the date picker, its
 * event bus. A single ShipmentNavigator, cached by DoubleCheck, is shared by all injections from
 * one component instance.
 */
package de.peldelia.postmobil.shipments;

import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.shipments.navigation.ShipmentNavigator;
import de.peldelia.postmobil.shipments.navigation.ShipmentNavigatorFactory;
import de.peldelia.postmobil.shipments.details.ShipmentDetailsActivity;
import de.peldelia.postmobil.shipments.details.ShipmentDetailsActivityInjector;
import de.peldelia.postmobil.shipments.details.ShipmentDetailsPresenter_Factory;
import de.peldelia.postmobil.shipments.history.HistoryRecyclerAdapter;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivity;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivityInjector;
import de.peldelia.postmobil.shipments.search.ShipmentSearchContract;
import de.peldelia.postmobil.shipments.search.ShipmentSearchPresenterImpl_Factory;
import de.peldelia.postmobil.shipments.search.datepicker.DatePickerActivity;
import de.peldelia.postmobil.shipments.search.datepicker.DatePickerActivityMembersInjector;
import de.peldelia.postmobil.shipments.search.datepicker.DatePickerPresenter_Factory;

import dagger.internal.DoubleCheck;

import static dagger.internal.Preconditions.checkNotNull;

import javax.inject.Provider;

public final class ShipmentComponentImpl implements ShipmentComponent {

    private RepoComponent repositoryModule;
    /**
     * Yields a ShipmentNavigator; DoubleCheck makes it create the navigator once and return that
     * same instance on every later get.
     */
    private Provider<ShipmentNavigator> shipmentPresenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    private ShipmentComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call builds a new search presenter; checkNotNull turns a null content repository or
     * event bus from the RepoComponent into a NullPointerException with the given message.
     */
    private Object createSearchPresenter() {
        return ShipmentSearchPresenterImpl_Factory.newInstance(
                checkNotNull(repositoryModule.getContentRepository(),
                        "Cannot return null from a non-@Nullable component method"), checkNotNull(repositoryModule.getEventBus(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private Object createDetailsPresenter() {
        return ShipmentDetailsPresenter_Factory.newInstance(
                checkNotNull(repositoryModule.getContentRepository(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private Object createDatePickerPresenter() {
        return DatePickerPresenter_Factory.newInstance(
                checkNotNull(repositoryModule.getContentRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                checkNotNull(repositoryModule.getEventBus(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(Builder builder) {
        this.repositoryModule = builder.repositoryModule;
        // The raw Provider cast adapts the factory's type, and wrapping it in DoubleCheck.provider
        // makes the navigator a single instance per component.
        this.shipmentPresenterProvider =
                DoubleCheck.provider((Provider) ShipmentNavigatorFactory.create());
    }

    @Override
    public void inject(ShipmentSearchActivity shipmentSearchActivity) {
        fillSearchActivity(shipmentSearchActivity);
    }

    @Override
    public void inject(ShipmentDetailsActivity detailsActivity) {
        fillDetailsActivity(detailsActivity);
    }

    @Override
    public void inject(DatePickerActivity datePickerActivity) {
        fillDatePickerActivity(datePickerActivity);
    }

    /**
     * Injects a new presenter, the shared navigator and a new HistoryRecyclerAdapter into the
     * search activity, and returns the same instance that was passed in.
     */
    private ShipmentSearchActivity fillSearchActivity(ShipmentSearchActivity instance) {
        ShipmentSearchActivityInjector.injectPresenter(
                instance, (ShipmentSearchContract.ShipmentSearchPresenter) createSearchPresenter());
        ShipmentSearchActivityInjector.injectNavigator(instance, shipmentPresenterProvider.get());
        ShipmentSearchActivityInjector.injectHistoryAdapter(instance, new HistoryRecyclerAdapter());
        return instance;
    }

    private ShipmentDetailsActivity fillDetailsActivity(ShipmentDetailsActivity instance) {
        ShipmentDetailsActivityInjector.setPresenter(instance, createDetailsPresenter());
        // The shared navigator instance is handed over as the details activity's model.
        ShipmentDetailsActivityInjector.setModel(instance, shipmentPresenterProvider.get());
        return instance;
    }

    private DatePickerActivity fillDatePickerActivity(DatePickerActivity instance) {
        DatePickerActivityMembersInjector.injectPresenter(
                instance, createDatePickerPresenter());

        // The date picker receives the same cached navigator through injectDialogs, so all three
        // screens injected by one component share one navigator.
        DatePickerActivityMembersInjector.injectDialogs(
                instance, shipmentPresenterProvider.get());
        return instance;
    }

    /**
     * Collects the RepoComponent before construction: build throws IllegalStateException if
     * setRepositoryModule was never called, and setRepositoryModule rejects null at once.
     */
    public static final class Builder {
        private RepoComponent repositoryModule;

        private Builder() {
        }

        public ShipmentComponent build() {
            if (repositoryModule == null) {
                throw new IllegalStateException(RepoComponent.class.getCanonicalName() + " must be set");
            }
            return new ShipmentComponentImpl(this);
        }

        public Builder setRepositoryModule(RepoComponent repositoryModule) {
            this.repositoryModule = checkNotNull(repositoryModule);
            return this;
        }
    }
}
