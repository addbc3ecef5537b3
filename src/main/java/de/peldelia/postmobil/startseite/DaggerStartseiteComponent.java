/*
 * Wires the start-page activities from a RepoComponent. The Builder demands that component, and
 * each inject call fills an activity's fields with objects built from the repositories it exposes.
 * One cached provider supplies the StartseiteNavigator, shared by every activity this component
 * injects. Presenters, adapters and shutdown objects are created anew on each injection. A null
 * from any RepoComponent getter throws a NullPointerException at injection time.
 */
package de.peldelia.postmobil.startseite;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.startseite.history.HistoryPresenter;
import de.peldelia.postmobil.startseite.history.HistoryRecyclerAdapter;
import de.peldelia.postmobil.startseite.history.StartseiteHistoryActivity;
import de.peldelia.postmobil.startseite.history.StartseiteHistoryActivity_MembersInjector;
import de.peldelia.postmobil.startseite.navigator.StartseiteNavigator;
import de.peldelia.postmobil.startseite.navigator.StartseiteNavigatorImpl_Factory;
import de.peldelia.postmobil.startseite.overview.OverviewPresenter;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivityInjector;
import de.peldelia.postmobil.startseite.shutdown.ShutdownControllerImpl;
import de.peldelia.postmobil.startseite.shutdown.ShutdownControllerImpl_Factory;
import de.peldelia.postmobil.startseite.shutdown.ShutdownStateProviderImpl;
import de.peldelia.postmobil.startseite.shutdown.ShutdownStateProviderImpl_Factory;

import javax.inject.Provider;

public final class DaggerStartseiteComponent implements StartseiteComponent {
	/**
	 * Set once in initialize from the builder; every create method reads its repositories from it.
	 */
	private RepoComponent appComponent;

	private Provider<StartseiteNavigator> presenterProvider;

	private DaggerStartseiteComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Each call builds a new ShutdownStateProviderImpl around the session repository. The overview
	 * activity therefore gets two separate instances, one inside its presenter and one inside its
	 * dialogs object.
	 */
	@SuppressWarnings("unchecked")
	private ShutdownStateProviderImpl createNavigator() {
		return ShutdownStateProviderImpl_Factory.newInstance(
				Preconditions.checkNotNull(
						appComponent.getSessionRepository(),
						"Cannot return null from a non-@Nullable component method"));
	}

	@SuppressWarnings("unchecked")
	private OverviewPresenter createOverviewPresenter() {
		return new OverviewPresenter(
				Preconditions.checkNotNull(
						appComponent.getSyncRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(
						appComponent.getNotificationRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(
						appComponent.getScanRepository(),
						"Cannot return null from a non-@Nullable component method"),
				createNavigator());
	}

	@SuppressWarnings("unchecked")
	private HistoryRecyclerAdapter createHistoryAdapter() {
		return new HistoryRecyclerAdapter(
				Preconditions.checkNotNull(
						appComponent.getPicasso(),
						"Cannot return null from a non-@Nullable component method"));
	}

	private ShutdownControllerImpl createNavigationBindings() {
		return ShutdownControllerImpl_Factory.newInstance(createNavigator());
	}

	@SuppressWarnings("unchecked")
	private HistoryPresenter createHistoryPresenter() {
		return new HistoryPresenter(
				Preconditions.checkNotNull(
						appComponent.getSyncRepository(),
						"Cannot return null from a non-@Nullable component method"));
	}

	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
		this.appComponent = builder.appComponent;
		// DoubleCheck keeps the first instance, so both activities injected by this component
		// receive the same navigator.
		this.presenterProvider =
				DoubleCheck.provider((Provider) StartseiteNavigatorImpl_Factory.create());
	}

	@Override
	public void inject(StartseiteHistoryActivity activity) {
		injectHistory(activity);
	}

	@Override
	public void inject(StartseiteOverviewActivity activity) {
		injectOverview(activity);
	}

	/**
	 * The presenter, adapter and dialogs object are new for this activity; only the navigator is
	 * shared.
	 */
	private StartseiteOverviewActivity injectOverview(StartseiteOverviewActivity instance) {
		StartseiteOverviewActivityInjector.injectPresenter(instance, createOverviewPresenter());
		StartseiteOverviewActivityInjector.injectHistoryAdapter(instance, createHistoryAdapter());
		StartseiteOverviewActivityInjector.injectNavigator(instance, presenterProvider.get());
		StartseiteOverviewActivityInjector.injectDialogs(instance, createNavigationBindings());
		return instance;
	}

	/**
	 * History gets its own presenter and adapter plus the shared navigator, but no dialogs object.
	 */
	private StartseiteHistoryActivity injectHistory(StartseiteHistoryActivity instance) {
		StartseiteHistoryActivity_MembersInjector.injectPresenter(instance, createHistoryPresenter());
		StartseiteHistoryActivity_MembersInjector.injectAdapter(instance, createHistoryAdapter());
		StartseiteHistoryActivity_MembersInjector.injectNavigator(instance, presenterProvider.get());
		return instance;
	}

	public static final class Builder {
		private RepoComponent appComponent;

		private Builder() {
		}

		public StartseiteComponent build() {
			// build() refuses to run without setAppComponent, and the setter rejects null, so
			// initialize can rely on appComponent being set.
			if (appComponent == null) {
				throw new IllegalStateException(RepoComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerStartseiteComponent(this);
		}

		public Builder setAppComponent(RepoComponent component) {
			this.appComponent = Preconditions.checkNotNull(component);
			return this;
		}
	}
}
