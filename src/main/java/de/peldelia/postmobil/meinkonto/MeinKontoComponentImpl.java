/*
 * Implements MeinKontoComponent by wiring each account activity by hand. A Builder collects a
 * RepoComponent and an AppComponent, and build() checks both and runs initialize. Each inject
 * method then fills an activity's fields through that activity's injector class. Collaborators
 * come from private getters that pull repositories, event bus, analytics and Context from the two
 * parent components and fail fast if any of them returns null. The only state kept across
 * injections is the Navigator: one DoubleCheck-cached instance goes to every activity and to
 * getPresenter.
 */
package de.peldelia.postmobil.meinkonto;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import de.peldelia.postmobil.meinkonto.externalservices.ExternalServicesInjector;
import de.peldelia.postmobil.meinkonto.externalservices.ExternalServicesPresenterImpl;
import de.peldelia.postmobil.meinkonto.externalservices.MeinKontoExternalServicesActivity;
import de.peldelia.postmobil.meinkonto.help_contact.MeinKontoHelpContactActivity;
import de.peldelia.postmobil.meinkonto.help_contact.MeinKontoHelpContactInjector;
import de.peldelia.postmobil.meinkonto.help_contact.MeinKontoHelpContactPresenterImpl;
import de.peldelia.postmobil.meinkonto.history.HistoryActivity_MembersInjector;
import de.peldelia.postmobil.meinkonto.history.HistoryPresenter;
import de.peldelia.postmobil.meinkonto.history.HistoryRecyclerAdapter;
import de.peldelia.postmobil.meinkonto.history.HistoryRecyclerAdapter_Factory;
import de.peldelia.postmobil.meinkonto.history.MeinKontoHistoryActivity;
import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.meinkonto.b.NavigatorFactory;
import de.peldelia.postmobil.meinkonto.pettycash.MeinKontoPettyCashActivity;
import de.peldelia.postmobil.meinkonto.pettycash.PettyCashActivityInjector;
import de.peldelia.postmobil.meinkonto.pettycash.PettyCashPresenter;
import de.peldelia.postmobil.meinkonto.pettycash.login.LoginActivityInjector;
import de.peldelia.postmobil.meinkonto.pettycash.login.LoginPresenter;
import de.peldelia.postmobil.meinkonto.pettycash.login.MeinKontoLoginActivity;
import de.peldelia.postmobil.meinkonto.settings.MeinKontoSettingsActivity;
import de.peldelia.postmobil.meinkonto.settings.SettingsActivityInjector;
import de.peldelia.postmobil.meinkonto.settings.SettingsPresenterImpl;
import de.peldelia.postmobil.meinkonto.shutdown.ShutdownDialogDelegate;
import de.peldelia.postmobil.meinkonto.shutdown.ShutdownDialogDelegateFactory;
import de.peldelia.postmobil.meinkonto.shutdown.ShutdownDialogPresenter;
import de.peldelia.postmobil.meinkonto.shutdown.ShutdownDialogPresenterFactory;
import de.peldelia.postmobil.meinkonto.utils.ActivityInjector;
import de.peldelia.postmobil.meinkonto.utils.MeinKontoWebViewActivity;
import de.peldelia.postmobil.meinkonto.utils.MeinKontoWebViewPresenterImpl;
import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.util.StampDownloader;
import de.peldelia.postmobil.repository.util.StampDownloaderFactory;
import de.peldelia.postmobil.repository.util.StampsDownloadReceiver;
import de.peldelia.postmobil.sharedui.app.AppComponent;
import de.peldelia.postmobil.sharedui.settings.FlurrySettings;
import de.peldelia.postmobil.sharedui.settings.PreferenceStore;

import javax.inject.Provider;

public final class MeinKontoComponentImpl implements MeinKontoComponent {
  /**
   * Wrapped by DoubleCheck in initialize, so the first get() creates the Navigator and every later
   * call returns that same object.
   */
  private Provider<Navigator> presenterProvider;
  /**
   * Source of the login repository, event bus, auth service, analytics, location repository and
   * preferences; it is set only from the Builder.
   */
  private RepoComponent repositoryComponent;
  /**
   * Supplies the Context for StampDownloader, PreferenceStore and FlurrySettings.
   */
  private AppComponent sharedUiComponent;

  /**
   * Private, so instances come only through Builder.build(), which has already rejected missing
   * parent components.
   */
  private MeinKontoComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call constructs a new presenter. checkNotNull throws NullPointerException with the given
   * message if the repository component returns null, so a broken parent component fails during
   * injection rather than later in the screen.
   */
  private PettyCashPresenter getPettyCashPresenter() {
    return new PettyCashPresenter(Preconditions.checkNotNull(repositoryComponent.getLoginRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(repositoryComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs the auth service, analytics and event bus. Like the other constructor-based getters, it
   * creates a fresh instance for each injection.
   */
  private HistoryPresenter getHistoryPresenter() {
    return new HistoryPresenter(Preconditions.checkNotNull(repositoryComponent.getAuthService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(repositoryComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(repositoryComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  private StampsDownloadReceiver getStampsDownloadReceiver() {
    return new StampsDownloadReceiver(Preconditions.checkNotNull(repositoryComponent.getEventBus(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a StampDownloader from the app Context. It is called for the history activity's
   * download helper and again inside getHistoryAdapter.
   */
  private StampDownloader getHistoryStore() {
    return StampDownloaderFactory.newInstance(Preconditions.checkNotNull(sharedUiComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The adapter gets its own getHistoryStore() call rather than the value injected as download
   * helper.
   */
  private HistoryRecyclerAdapter getHistoryAdapter() {
    return HistoryRecyclerAdapter_Factory.newInstance(getHistoryStore());
  }

  private MeinKontoWebViewPresenterImpl getWebViewHelper() {
    return new MeinKontoWebViewPresenterImpl(Preconditions.checkNotNull(repositoryComponent.getLoginRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(Preconditions.checkNotNull(repositoryComponent.getLoginRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(repositoryComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The location repository is passed where a LoginDialogConfigSource is expected, so its type
   * must be usable as that config source.
   */
  private ShutdownDialogPresenter getShutdownDialogPresenter() {
    return ShutdownDialogPresenterFactory.create(Preconditions.checkNotNull(repositoryComponent.getLocationRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The login screen's session navigator is built in two steps: a ShutdownDialogPresenter over the
   * location repository, then a ShutdownDialogDelegate that wraps it.
   */
  private ShutdownDialogDelegate getShutdownDialogDelegate() {
    return ShutdownDialogDelegateFactory.create(getShutdownDialogPresenter());
  }

  private PreferenceStore getSharedDialogHelper() {
    return new PreferenceStore(Preconditions.checkNotNull(sharedUiComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private FlurrySettings getSharedDialogManager() {
    return new FlurrySettings(Preconditions.checkNotNull(sharedUiComponent.getContext(), "Cannot return null from a non-@Nullable component method"), getSharedDialogHelper());
  }

  /**
   * Settings chain: a PreferenceStore over the Context feeds FlurrySettings, which goes together
   * with the login repository into SettingsPresenterImpl.
   */
  private SettingsPresenterImpl getSettingsPresenter() {
    return new SettingsPresenterImpl(getSharedDialogManager(), Preconditions.checkNotNull(repositoryComponent.getLoginRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Must run before any getter or inject method reads the fields; the constructor guarantees this.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck makes all seven activities and getPresenter share one Navigator taken from the
    // NavigatorFactory provider.
    this.presenterProvider = DoubleCheck.provider((Provider) NavigatorFactory.getInstance());
    this.repositoryComponent = builder.repositoryComponent;
    this.sharedUiComponent = builder.sharedUiComponent;
  }

  /**
   * Each public inject method forwards to a private helper that sets the activity's fields and
   * returns the same instance; the returned value is not used here.
   */
  @Override
  public void injectPettyCashActivity(MeinKontoPettyCashActivity activity) {
    injectPettyCashActivity2(activity);
  }

  @Override
  public void injectHistoryActivity(MeinKontoHistoryActivity activity) {
    injectHistoryActivity2(activity);
  }

  @Override
  public void injectExternalServicesActivity(MeinKontoExternalServicesActivity activity) {
    injectExternalServicesActivity2(activity);
  }

  @Override
  public void injectHelpContactActivity(MeinKontoHelpContactActivity activity) {
    injectMeinKontoHelpContactActivity(activity);
  }

  @Override
  public void injectWebViewActivity(MeinKontoWebViewActivity activity) {
    injectMeinKontoWebViewActivity(activity);
  }

  @Override
  public void injectLoginActivity(MeinKontoLoginActivity activity) {
    injectMeinKontoLoginActivity(activity);
  }

  @Override
  public void injectSettingsActivity(MeinKontoSettingsActivity activity) {
    injectMeinKontoSettingsActivity(activity);
  }

  /**
   * This is the same Navigator object that every inject method passes to its activity.
   */
  @Override
  public Navigator getPresenter() {
    return this.presenterProvider.get();
  }

  private MeinKontoPettyCashActivity injectPettyCashActivity2(MeinKontoPettyCashActivity instance) {
    PettyCashActivityInjector.injectAccountNavigator(instance, presenterProvider.get());
    PettyCashActivityInjector.injectPresenter(instance, getPettyCashPresenter());
    return instance;
  }

  /**
   * History needs five fields. getHistoryStore runs twice here, once directly and once inside
   * getHistoryAdapter, so the download helper and the adapter come from separate calls.
   */
  private MeinKontoHistoryActivity injectHistoryActivity2(MeinKontoHistoryActivity instance) {
    HistoryActivity_MembersInjector.injectNavigator(instance, presenterProvider.get());
    HistoryActivity_MembersInjector.injectPresenter(instance, getHistoryPresenter());
    HistoryActivity_MembersInjector.injectDownloadReceiver(instance, getStampsDownloadReceiver());
    HistoryActivity_MembersInjector.injectDownloadHelper(instance, getHistoryStore());
    HistoryActivity_MembersInjector.injectAdapter(instance, getHistoryAdapter());
    return instance;
  }

  private MeinKontoExternalServicesActivity injectExternalServicesActivity2(MeinKontoExternalServicesActivity instance) {
    ExternalServicesInjector.injectNavigator(instance, presenterProvider.get());
    // ExternalServicesPresenterImpl takes no dependencies, so it is constructed inline on each
    // injection.
    ExternalServicesInjector.injectPresenter(instance, new ExternalServicesPresenterImpl());
    return instance;
  }

  private MeinKontoHelpContactActivity injectMeinKontoHelpContactActivity(MeinKontoHelpContactActivity instance) {
    // The help-contact presenter is also dependency-free and built inline; only the Navigator is
    // shared.
    MeinKontoHelpContactInjector.injectPresenter(instance, new MeinKontoHelpContactPresenterImpl());
    MeinKontoHelpContactInjector.injectNavigator(instance, presenterProvider.get());
    return instance;
  }

  private MeinKontoWebViewActivity injectMeinKontoWebViewActivity(MeinKontoWebViewActivity instance) {
    // The repository component's preferences fill the connectivity checker slot, and the shared
    // Navigator fills the error dialogs slot.
    ActivityInjector.injectConnectivityChecker(instance, Preconditions.checkNotNull(repositoryComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectErrorDialogs(instance, presenterProvider.get());
    ActivityInjector.injectPresenter(instance, getWebViewHelper());
    return instance;
  }

  private MeinKontoLoginActivity injectMeinKontoLoginActivity(MeinKontoLoginActivity instance) {
    LoginActivityInjector.injectPresenter(instance, getLoginPresenter());
    LoginActivityInjector.injectAccountNavigator(instance, presenterProvider.get());
    // The ShutdownDialogDelegate fills the session navigator slot; its show call decides from the
    // current login dialog config whether a shutdown dialog appears.
    LoginActivityInjector.injectSessionNavigator(instance, getShutdownDialogDelegate());
    return instance;
  }

  private MeinKontoSettingsActivity injectMeinKontoSettingsActivity(MeinKontoSettingsActivity instance) {
    SettingsActivityInjector.injectPresenter(instance, getSettingsPresenter());
    SettingsActivityInjector.injectNavigator(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both parent components are required: set each through its setter, then call build().
   */
  public static final class Builder {
    private RepoComponent repositoryComponent;

    private AppComponent sharedUiComponent;

    private Builder() {
    }

    /**
     * The repository component is checked first, so when both are missing the exception message
     * names RepoComponent.
     */
    public MeinKontoComponent build() {
      if (repositoryComponent == null) {
        throw new IllegalStateException(RepoComponent.class.getCanonicalName() + " must be set");
      }
      if (sharedUiComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MeinKontoComponentImpl(this);
    }

    public Builder setRepositoryComponent(RepoComponent repositoryComponent) {
      // Null is rejected here at once with NullPointerException, so build() only sees null when
      // this setter was never called.
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    public Builder setSharedUiComponent(AppComponent sharedUiComponent) {
      // The same immediate null check applies to the app component.
      this.sharedUiComponent = Preconditions.checkNotNull(sharedUiComponent);
      return this;
    }
  }
}
