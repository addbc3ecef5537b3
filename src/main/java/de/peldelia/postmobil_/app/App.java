/*
 * Starts the application process. onCreate registers component factories and builds the repository
 * component, then builds the account, start page, shipment and porto components that share it. It
 * then makes the sync repository the listener on several data sources, opens the encrypted
 * database and runs startup checks. The feature components are handed out through the provider
 * getters, which return null until onCreate has run. A static instance, set first in onCreate,
 * backs getInstance and getAppContext. The class also stores preferences with optional encryption,
 * decrypts and caches an interface key, and matches strings against a resource whitelist.
 */
package de.peldelia.postmobil_.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.crashlytics.android.Crashlytics;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.meinkonto.MeinKontoComponent;
import de.peldelia.postmobil.meinkonto.MeinKontoComponentImpl;
import de.peldelia.postmobil.meinkonto.MeinKontoComponentProvider;
import de.peldelia.postmobil.postfinder.di.ComponentSource;
import de.peldelia.postmobil.postfinder.di.DefaultComponentFactory;
import de.peldelia.postmobil.porto.util.SmsModule;
import de.peldelia.postmobil.porto.di.DaggerPortoComponent;
import de.peldelia.postmobil.porto.di.PortoComponent;
import de.peldelia.postmobil.porto.di.PortoComponentProvider;
import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.component.RepoComponentImpl;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.component.RepoDataComponent;
import de.peldelia.postmobil.repository.component.RepoInjectionTarget;
import de.peldelia.postmobil.repository.dao.database.DatabaseModule;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.service.postfinder.PostFinderItemListener;
import de.peldelia.postmobil.repository.service.state.StateListener;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.status.ShipmentListener;
import de.peldelia.postmobil.repository.util.AesCrypto;
import de.peldelia.postmobil.repository.util.AppModule;
import de.peldelia.postmobil.sharedui.ActivityNavigator;
import de.peldelia.postmobil.sharedui.app.AppComponent;
import de.peldelia.postmobil.sharedui.app.AppHost;
import de.peldelia.postmobil.sharedui.component.DaggerSharedUIComponent;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.shipments.ComponentProvider;
import de.peldelia.postmobil.shipments.ShipmentComponent;
import de.peldelia.postmobil.shipments.ShipmentComponentImpl;
import de.peldelia.postmobil.startseite.DaggerStartseiteComponent;
import de.peldelia.postmobil.startseite.StartseiteComponent;
import de.peldelia.postmobil.startseite.StartseiteComponentProvider;
import de.peldelia.postmobil.tracking.Tracker;
import de.peldelia.postmobil.tracking.TrackerFactory;
import de.peldelia.postmobil_.api.json.JsonApiClient;
import de.peldelia.postmobil_.di.RepositoryDelegate;
import de.peldelia.postmobil_.common.NavigatorImpl;
import de.peldelia.postmobil_.common.network.VolleySingleton;

import io.fabric.sdk.android.Fabric;

import java.security.GeneralSecurityException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public class App extends MultiDexApplication implements MeinKontoComponentProvider,
        PortoComponentProvider, RepoInjectionTarget, AppHost, ComponentProvider, StartseiteComponentProvider {

    /**
     * Set at the start of onCreate; before that getInstance returns null and getAppContext throws
     * NullPointerException.
     */
    private static App instance;

    /**
     * Filled on the first successful getInterfaceKey call; after a failed decrypt it stays null and
     * the decrypt is tried again on the next call.
     */
    private String cachedEmmyApiKey;

    @Override
    public ActivityNavigator getNavigator() {
        return getAppComponent();
    }

    /**
     * Negation of isLoggedIn, so it is true on screens below the large layout size and false on
     * large and xlarge screens.
     */
    @Override
    public boolean isEnabled() {
        return !isLoggedIn();
    }

    /**
     * Returns true when the masked screen layout size is at least SCREENLAYOUT_SIZE_LARGE, that is
     * on large and xlarge screens; small, normal and undefined sizes give false. onCreate passes
     * this result to the API client as its tablet flag.
     */
    @Override
    public boolean isLoggedIn() {
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private Tracker analytics;

    /**
     * Returned by both getNavigator and getAppComponent; it is built in onCreate from this
     * instance.
     */
    private NavigatorImpl appComponent;

    private JsonApiClient apiClient;

    /**
     * Supplies the database factory, crypto and settings used by initDatabase, checkDatabaseState
     * and getInterfaceKey; a second RepoComponentSource created inside onCreate is used for the
     * listener wiring instead.
     */
    private RepoComponentSource dataLayer;

    private RepoComponent repositoryComponent;

    private MeinKontoComponent accountComponent;

    private StartseiteComponent startseiteComponent;

    private ShipmentComponent shipmentsComponent;

    private PortoComponent portoComponent;

    public static App getInstance() {
        return instance;
    }

    /**
     * Encrypts the value with AesCrypto, passing the package name as the first argument, and
     * stores the cipher under key plus a boolean under key with the suffix _encrypted, so key
     * token also writes token_encrypted. If encryption throws GeneralSecurityException, the plain
     * value is stored and the flag is false, so a reader must check the flag to know which form
     * the string is in.
     */
    public void saveEncryptedPreference(String key, String aValue) {
        try {
            String cipher = new AesCrypto().encrypt(getPackageName(), aValue);
            getInstance().getPreferences().edit().putString(key, cipher).apply();
            getInstance().getPreferences().edit().putBoolean(key + "_encrypted", true).apply();
        } catch (GeneralSecurityException e) {
            getInstance().getPreferences().edit().putString(key, aValue).apply();
            getInstance().getPreferences().edit().putBoolean(key + "_encrypted", false).apply();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: getAppContext, used a few lines below to obtain the Volley queue,
        // dereferences this static field.
        instance = this;

        Fabric.with(this, new Crashlytics());

        // The three factories are registered before any RepoComponentSource or
        // SharedUIComponentSource is instantiated further down.
        RepoComponentSource.setComponentFactory(new RepoDataComponent());
        ComponentSource.createMap(new DefaultComponentFactory());
        SharedUIComponentSource.setComponentFactory(new DaggerSharedUIComponent(this));

        // Dependencies
        dataLayer = new RepoComponentSource();
        RequestQueue requestQueue = VolleySingleton.getInstance(getAppContext()).getRequestQueue();
        // The tablet flag is the screen-size result of isLoggedIn, which the client turns into its
        // Device-Class header.
        apiClient = new JsonApiClient(requestQueue, isLoggedIn());
        appComponent = new NavigatorImpl(this);
        analytics = TrackerFactory.createTracker(this, getString(R.string.flurry_api_key));
        analytics.flush();

        // A separate source from dataLayer; it supplies the settings for the database module and
        // the account, promotion and notification components whose listeners are set below.
        final RepoComponentSource component = new RepoComponentSource();
        AppSettings preferences = component.getUtil().getRepository();
        // A local AppComponent from the shared UI source, distinct from the NavigatorImpl field of
        // the same name; it is passed to the account and porto components.
        AppComponent appComponent = new SharedUIComponentSource().getAppComponent();
        repositoryComponent = RepoComponentImpl.builder()
                .setUtilModule(new AppModule(this))
                .setDaoModule(new DatabaseModule(preferences))
                .build();

        // Only the account component receives this wrapper, so its getAnalytics cart store comes
        // from dataLayer, while the other feature components get repositoryComponent directly.
        final RepositoryDelegate delegate = new RepositoryDelegate(repositoryComponent, dataLayer);

        accountComponent = MeinKontoComponentImpl.builder()
                .setRepositoryComponent(delegate)
                .setSharedUiComponent(appComponent)
                .build();

        startseiteComponent = DaggerStartseiteComponent.builder()
                .setAppComponent(repositoryComponent)
                .build();

        shipmentsComponent = ShipmentComponentImpl.builder()
                .setRepositoryModule(repositoryComponent)
                .build();

        portoComponent = DaggerPortoComponent.builder()
                .portoModule(new SmsModule(this))
                .repositoryModule(repositoryComponent)
                .sharedUiModule(appComponent)
                .build();

        // The sync repository becomes the listener on four sources; each cast requires it to
        // implement that listener interface, otherwise a ClassCastException is thrown during
        // startup.
        component.getAccountComponent().getHandler().setListener((StateListener) repositoryComponent.getSyncRepository());
        component.getPromotionComponent().getListener().setListener((StateListener) repositoryComponent.getSyncRepository());
        component.getNotificationComponent().getService().setListener((PostFinderItemListener) repositoryComponent.getSyncRepository());
        repositoryComponent.getContentRepository().setListener((ShipmentListener) repositoryComponent.getSyncRepository());

        // Runs only after repositoryComponent is built, because checkDatabaseState reads its login
        // repository and may relogin; the kill switch check, service setup, start counter and
        // dialog loading run only after the database has opened.
        initDatabase();
        repositoryComponent.getSessionCache().check();
        repositoryComponent.getServiceManager().initialize(this);
        repositoryComponent.getContext().incrementAppStarts();
        initServices();


    }

    /**
     * Calls four dialog configuration getters on the repository component and discards their
     * results, so any effect comes from the calls themselves.
     */
    private void initServices() {
        repositoryComponent.getLocationRepository().getLoginDialogConfig();
        repositoryComponent.getDeviceRepository().getHandyportoDialog();
        repositoryComponent.getSessionRepository().getStartDialogConfig();
        repositoryComponent.getErrorRepository().getForeignCountryDialog();
    }

    public NavigatorImpl getAppComponent() {
        return appComponent;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public SharedPreferences getPreferences() {
        return getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public Tracker getTracker() {
        return analytics;
    }

    @Override
    public String getInterfaceKey() {
        // Decrypts the emmy_api_key string resource with dataLayer's crypto, using the package
        // name as the first argument; on GeneralSecurityException the error is logged and null is
        // returned.
        if (null == cachedEmmyApiKey) {
            try {
                cachedEmmyApiKey = dataLayer.getUtil().getCrypto()
                        .decrypt(getAppContext().getPackageName(), getString(R.string.emmy_api_key));
            } catch (GeneralSecurityException e) {
                timber.log.Timber.e(e, "GeneralSecurityException"); // NOSONAR
            }
        }
        return cachedEmmyApiKey;
    }

    @Override
    public boolean hasFlag(String flagtest) {
        // Returns true at the first array entry that the input starts with: an entry ab matches ab
        // and abc but not cab. An empty array gives false.
        final String[] exceptions = getResources().getStringArray(R.array.webview_host_whitelist);
        boolean flag = false;
        for (final String exception : exceptions) {
            if (flagtest.startsWith(exception)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public void clearSession() {
        // Records a feedback request: updates the last request date, raises the stored count by
        // one (3 becomes 4) and saves the fixed version string as the last request version.
        repositoryComponent.getContext().updateLastFeedbackRequestDate();
        int count = repositoryComponent.getContext().getFeedbackRequestCount();
        // Pre-increment, so the raised value is the one stored.
        repositoryComponent.getContext().setFeedbackRequestCount(++count);
        repositoryComponent.getContext().setLastFeedbackRequestVersion("4.9.3");
    }

    protected void initDatabase() {
        final DatabaseSession cupboard = dataLayer.getDatabaseFactory().session();
        // The SQLCipher native libraries are loaded before the session opens the database.
        SQLiteDatabase.loadLibs(this);
        cupboard.open();

        try {
            checkDatabaseState();
        } catch (SQLiteException e) {
            cupboard.reset();
            checkDatabaseState();
        }
    }

    private void checkDatabaseState() {
        /*
         * Get the petty cash to signal if our database
         * could be accessed without any problems.
         */
        repositoryComponent.getLoginRepository().getPettyCash();
        // A relogin is tried only when the settings ask to stay logged in, and only if the petty
        // cash read above did not throw.
        if (dataLayer.getUtil().getRepository().isStayLoggedIn()) {
            repositoryComponent.getLoginRepository().relogin();
        }
    }

    /**
     * This and the following component getters return the instances built in onCreate.
     */
    @Override
    public ShipmentComponent getShipmentComponent() {
        return shipmentsComponent;
    }

    @Override
    public StartseiteComponent getComponent() {
        return startseiteComponent;
    }

    @Override
    public MeinKontoComponent getMeinKontoComponent() {
        return accountComponent;
    }

    @Override
    public PortoComponent getPortoComponent() {
        return portoComponent;
    }

    @Override
    public RepoComponent getRepoComponent() {
        return repositoryComponent;
    }
}
