/*
 * Lazily builds and caches the repository's dependency-injection components, so each cached
 * component is created on its first request and the same instance is returned afterwards. getUtil
 * builds the app component from the application context. getDatabaseFactory and getPreferenceStore
 * both take AppSettings from that component, so their first calls also run getUtil. Each of them
 * wraps the settings in its own DatabaseModule. createDatabase caches whatever component it built
 * first. getSharedUiComponent is the only getter that caches nothing.
 */
package de.peldelia.postmobil.repository.component;

import android.content.Context;

import de.peldelia.postmobil.repository.dao.DaoComponent;
import de.peldelia.postmobil.repository.dao.DaoComponentImpl;
import de.peldelia.postmobil.repository.dao.DaoModule;
import de.peldelia.postmobil.repository.dao.database.DaggerDatabaseComponent;
import de.peldelia.postmobil.repository.dao.database.DaggerSessionComponent;
import de.peldelia.postmobil.repository.dao.database.DatabaseComponent;
import de.peldelia.postmobil.repository.dao.database.DatabaseHelperModule;
import de.peldelia.postmobil.repository.dao.database.DatabaseModule;
import de.peldelia.postmobil.repository.dao.database.SessionComponent;
import de.peldelia.postmobil.repository.api.ApiComponent;
import de.peldelia.postmobil.repository.api.ApiModule;
import de.peldelia.postmobil.repository.api.DaggerApiComponent;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.util.AppComponent;
import de.peldelia.postmobil.repository.util.AppModule;
import de.peldelia.postmobil.repository.util.DaggerAppComponent;
import de.peldelia.postmobil.sharedui.component.EventBusComponent;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;

abstract class BaseComponents implements RepoComponentFactory {

	private SessionComponent database;
	private DatabaseComponent contextComponent;
	private DaoComponent daoComponent;
	private AppComponent utilComponent;
	private ApiComponent cryptoComponent;

	@Override
	public AppComponent getUtil() {
		// The context is looked up before the cache check, so it is resolved on every call even
		// though only the first build uses it.
		final Context context = new SharedUIComponentSource().getAppComponent().getContext().getApplicationContext();

		if (this.utilComponent == null) {
			this.utilComponent = DaggerAppComponent.builder()
				.module(new AppModule(context))
				.build();
		}

		return this.utilComponent;
	}

	@Override
	public EventBusComponent getSharedUiComponent() {
		// Not cached: every call asks a fresh SharedUIComponentSource for its event bus component.
		return new SharedUIComponentSource().getEventBusComponent();
	}

	@Override
	public SessionComponent getDatabaseFactory() {
		if (this.database == null) {
			// Going through getUtil means the util component is built first if it does not exist
			// yet.
			final AppSettings repository = this.getUtil().getRepository();
			this.database = DaggerSessionComponent.builder()
				.setModule(new DatabaseModule(repository))
				.build();
		}

		return this.database;
	}

	@Override
	public DatabaseComponent createDatabase(Context context) {
		// The context argument only matters on the first call; later calls return the cached
		// component whatever context they pass.
		if (this.contextComponent == null) {
			this.contextComponent = DaggerDatabaseComponent.builder()
				.setModule(new DatabaseHelperModule(context))
				.build();
		}

		return this.contextComponent;
	}

	@Override
	public DaoComponent getPreferenceStore() {
		if (this.daoComponent == null) {
			// Same settings source as getDatabaseFactory, but a separate DatabaseModule instance
			// is created for this component.
			final AppSettings repository = this.getUtil().getRepository();

			this.daoComponent = DaoComponentImpl.builder()
				.setDatabaseModule(new DatabaseModule(repository))
				.setDaoModule(new DaoModule())
				.build();
		}

		return this.daoComponent;
	}

	@Override
	public ApiComponent getConfigComponent() {
		if (this.cryptoComponent == null) {
			this.cryptoComponent = DaggerApiComponent.newBuilder()
				.setModule(new ApiModule())
				.build();
		}

		return this.cryptoComponent;
	}

}
