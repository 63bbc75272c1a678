/*
 * Builds the app's dependency graph by hand-wiring javax.inject providers: one root component
 * holds app-wide providers (context, HTTP client, Retrofit API, Room-style database and DAO,
 * preferences, repository, ping helper) and hands them to nested subcomponents for activities, the
 * VPN service and the navigation screen's fragments. A caller obtains the root through builder(),
 * supplies the Application, and calls inject(App), which fills the app's activity and service
 * dispatching injectors. Each dispatching injector maps a concrete class to a provider of a
 * subcomponent builder; seeding that builder with the instance and building it produces a
 * subcomponent whose inject() sets the target's fields. Fragment subcomponents live inside the
 * navigation activity subcomponent and read both its providers and the root's through the
 * outer-instance references.
 */
package com.alvanix.free.injection;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.alvanix.free.App;
import com.alvanix.free.App_MembersInjector;
import com.alvanix.free.Preferences;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.api.ApiService;
import com.alvanix.free.data.local.VpnDB;
import com.alvanix.free.data.local.VpnDao;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.banner.BannerActivity;
import com.alvanix.free.feature.banner.BannerActivity_MembersInjector;
import com.alvanix.free.feature.dashboard.DashboardFragment;
import com.alvanix.free.feature.dashboard.DashboardFragment_MembersInjector;
import com.alvanix.free.feature.dashboard.DashboardModule;
import com.alvanix.free.feature.dashboard.DashboardModule_ProvidePresenterFactory;
import com.alvanix.free.feature.dashboard.DashboardPresenter;
import com.alvanix.free.feature.naviagation.FragmentBuilder_BindDashboardFragment;
import com.alvanix.free.feature.naviagation.FragmentBuilder_BindRemoveAdFragment;
import com.alvanix.free.feature.naviagation.FragmentBuilder_BindServerListFragment;
import com.alvanix.free.feature.naviagation.FragmentBuilder_BindSettingFragment;
import com.alvanix.free.feature.naviagation.NavigationActivity;
import com.alvanix.free.feature.naviagation.NavigationActivity_MembersInjector;
import com.alvanix.free.feature.naviagation.NavigationModule;
import com.alvanix.free.feature.naviagation.NavigationModule_ProvideContextFactory;
import com.alvanix.free.feature.naviagation.NavigationModule_ProvidePresenterFactory;
import com.alvanix.free.feature.naviagation.NavigationPresenter;
import com.alvanix.free.feature.removead.RemoveAdFragment;
import com.alvanix.free.feature.removead.RemoveAdFragment_MembersInjector;
import com.alvanix.free.feature.removead.RemoveAdModule;
import com.alvanix.free.feature.removead.RemoveAdModule_ProvidePresenterFactory;
import com.alvanix.free.feature.removead.RemoveAdPresenter;
import com.alvanix.free.feature.serverlist.ServerListFragment;
import com.alvanix.free.feature.serverlist.ServerListFragment_MembersInjector;
import com.alvanix.free.feature.serverlist.ServerListModule;
import com.alvanix.free.feature.serverlist.ServerListModule_ProvidePresenterFactory;
import com.alvanix.free.feature.serverlist.ServerListPresenter;
import com.alvanix.free.feature.settings.SettingFragment;
import com.alvanix.free.feature.settings.SettingFragment_MembersInjector;
import com.alvanix.free.feature.settings.SettingModule;
import com.alvanix.free.feature.settings.SettingModule_ProvideSettingPresenterFactory;
import com.alvanix.free.feature.settings.SettingPresenter;
import com.alvanix.free.feature.splash.SplashActivity;
import com.alvanix.free.feature.splash.SplashActivity_MembersInjector;
import com.alvanix.free.util.PingUtils;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNService_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every provider is a field rather than a local so that the inner subcomponent classes can reach
 * them through DaggerAppComponent.this; one instance of this class therefore owns every root-level
 * cached singleton.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set at the end of initialize() and used only by inject(App); it holds the two
   * dispatching-injector providers built below.
   */
  private MembersInjector<App> appMembersInjector;

  private Provider<Application> applicationProvider;

  private Provider<String> provideBaseUrlProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Left unwrapped by DoubleCheck in initialize(), so each get() runs the module factory again
   * instead of returning a value cached here.
   */
  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<VpnDB> provideDataBaseProvider;

  private Provider<VpnDao> provideVpnDaoProvider;

  private Provider<Preferences> provideServersPreferenceProvider;

  private Provider<Repository> provideRepositoryProvider;

  /**
   * Like the client provider, this one is not cached at this level, so every consumer that calls
   * get() triggers the module factory anew.
   */
  private Provider<SettingPreferences> provideSettingPreferenceProvider;

  private Provider<PingUtils> providePingUtilsProvider;

  /**
   * The three activity builder providers below feed the activity map; each get() yields a
   * brand-new builder rather than a shared one.
   */
  private Provider<
          AndroidInjector.Factory<? extends Activity>>
      navigationActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      splashActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      bannerActivitySubcomponentBuilderProvider;

  /**
   * Maps an activity class to the provider of its subcomponent builder; the dispatching injector
   * looks up the exact runtime class of the activity being injected in it.
   */
  private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider;

  /**
   * The activity dispatcher that inject(App) places on the App; the Service pair after it plays
   * the same role for services.
   */
  private Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private Provider<AndroidInjector.Factory<? extends Service>>
      openVPNServiceSubcomponentBuilderProvider;

  private Provider<Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider2;

  private Provider<DispatchingAndroidInjector<Service>> dispatchingAndroidInjectorProvider2;

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wraps the Application from the builder so every get() returns that same object; the builder
    // has already rejected null.
    this.applicationProvider =
        InstanceFactory.create(builder.application);
    // DoubleCheck caches the first result, so the context is computed once per component and
    // shared by the client, database, preferences and repository below.
    this.provideContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider));
    // Built right after the context because it takes the context provider; it is deliberately not
    // wrapped, so Retrofit and the repository each call get() on their own.
    this.provideClientProvider =
        NetworkModule_ProvideClientFactory.create(builder.networkModule, provideContextProvider);
    // The base URL only needs the network module, so its position merely has to precede the
    // Retrofit provider that reads it.
    this.provideBaseUrlProvider =
        DoubleCheck.provider(NetworkModule_ProvideBaseUrlFactory.create(builder.networkModule));
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // Retrofit needs client, base URL and Gson, so all three are assigned above; being cached, it
    // calls the client provider only once.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule,
                provideClientProvider,
                provideBaseUrlProvider,
                provideGsonProvider));
    // The API service is derived from the single cached Retrofit, so repeated gets return the same
    // API object.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiServiceFactory.create(
                builder.networkModule, provideRetrofitProvider));
    // The database comes from the shared context and is cached, so one database object exists per
    // component.
    this.provideDataBaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataBaseFactory.create(
                builder.appModule, provideContextProvider));
    // The DAO is taken from the cached database, hence the database provider has to be assigned
    // first.
    this.provideVpnDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideVpnDaoFactory.create(builder.appModule, provideDataBaseProvider));
    this.provideServersPreferenceProvider =
        DoubleCheck.provider(
            AppModule_ProvideServersPreferenceFactory.create(
                builder.appModule, provideContextProvider));
    // The repository is the most widely shared binding: the banner, splash, service, navigation
    // and every fragment subcomponent below read this one cached provider; it needs context, API,
    // DAO, server preferences and the client, all assigned above.
    this.provideRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideRepositoryFactory.create(
                builder.appModule,
                provideContextProvider,
                provideApiServiceProvider,
                provideVpnDaoProvider,
                provideServersPreferenceProvider,
                provideClientProvider));
    // Combines context and Gson; since it is not cached, each OpenVPNService, navigation or
    // fragment injection asks the module factory again.
    this.provideSettingPreferenceProvider =
        AppModule_ProvideSettingPreferenceFactory.create(
            builder.appModule, provideContextProvider, provideGsonProvider);
    // Needs no other binding, only the app module, and is cached so the dashboard presenters share
    // one instance per component.
    this.providePingUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvidePingUtilsFactory.create(
                builder.appModule));
    // Each get() constructs a new builder, so every navigation activity injection starts from an
    // empty builder and ends with its own subcomponent and its own cached presenter and context.
    this.navigationActivitySubcomponentBuilderProvider =
        new javax.inject.Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new NavigationActivitySubcomponentBuilder();
          }
        };
    this.splashActivitySubcomponentBuilderProvider =
        new javax.inject.Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.bannerActivitySubcomponentBuilderProvider =
        new javax.inject.Provider<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new BannerActivitySubcomponentBuilder();
          }
        };
    // Capacity 3 matches the three put calls; for example, injecting a SplashActivity finds
    // SplashActivity.class here and gets splashActivitySubcomponentBuilderProvider, while an
    // activity class not listed has no entry at all.
    this.mapOfClassOfAndProviderOfFactoryOfProvider =
        MapProviderFactory
            .<Class<? extends Activity>,
                    AndroidInjector.Factory<? extends Activity>>
                builder(3)
            .put(NavigationActivity.class, navigationActivitySubcomponentBuilderProvider)
            .put(SplashActivity.class, splashActivitySubcomponentBuilderProvider)
            .put(BannerActivity.class, bannerActivitySubcomponentBuilderProvider)
            .build();
    // The dispatcher is created from the finished map, so the map has to be complete before this
    // line runs.
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);
    // Same pattern as the activity builders, but typed for Service; it serves only OpenVPNService.
    this.openVPNServiceSubcomponentBuilderProvider =
        new javax.inject.Provider<AndroidInjector.Factory<? extends Service>>() {
          @Override
          public AndroidInjector.Factory<? extends Service> get() {
            return new OpenVPNServiceSubcomponentBuilder();
          }
        };
    // A single-entry map, sized 1, keyed by OpenVPNService.class.
    this.mapOfClassOfAndProviderOfFactoryOfProvider2 =
        MapProviderFactory
            .<
                Class<? extends Service>,
                    AndroidInjector.Factory<? extends Service>>
                builder(1)
            .put(OpenVPNService.class, openVPNServiceSubcomponentBuilderProvider)
            .build();
    this.dispatchingAndroidInjectorProvider2 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider2);
    // Last step because it needs both dispatchers; the App receives the activity dispatcher first
    // and the service dispatcher second, matching the create() parameter order.
    this.appMembersInjector =
        App_MembersInjector.create(
            dispatchingAndroidInjectorProvider, dispatchingAndroidInjectorProvider2);
  }

  /**
   * Returns a fresh, empty builder; application(...) must be called before build() or build()
   * throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Private so instances come only from Builder.build(), which has already validated the
   * application.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  /**
   * Holds the inputs for one root component; modules have no setter here, so build() supplies
   * default instances for both.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Application application;

    private Builder() {}

    /**
     * Defaults the modules first, then checks the mandatory application; calling build() twice
     * yields two independent components with separate caches.
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The application has no default, so a missing one stops construction with an
      // IllegalStateException naming the class.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // checkNotNull throws at once on null, so the later null check in build() only catches the
      // case where this method was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Collects the activity instance for one navigation subcomponent; the activity map's provider
   * returns a new one of these on every request.
   */
  private final class NavigationActivitySubcomponentBuilder
      extends ActivityBuilder_BindNavigationActivity.NavigationActivitySubcomponent.Builder {
    private NavigationModule seedNavigationModule;

    private NavigationActivity seedInstance;

    @Override
    public ActivityBuilder_BindNavigationActivity.NavigationActivitySubcomponent build() {
      // NavigationModule has no setter here, so a new default module is made on each build.
      if (seedNavigationModule == null) {
        this.seedNavigationModule = new NavigationModule();
      }
      // The activity must be seeded before build(); its instance later backs the activity-scoped
      // context provider.
      if (seedInstance == null) {
        throw new IllegalStateException(
            NavigationActivity.class.getCanonicalName() + " must be set");
      }
      return new NavigationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NavigationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Splash needs no module, so build() only checks that the activity was seeded.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same seeding contract as the splash builder: seedInstance(...) with a non-null activity, then
   * build().
   */
  private final class BannerActivitySubcomponentBuilder
      extends ActivityBuilder_BindBannerActivity.BannerActivitySubcomponent.Builder {
    private BannerActivity seedInstance;

    @Override
    public ActivityBuilder_BindBannerActivity.BannerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BannerActivity.class.getCanonicalName() + " must be set");
      }
      return new BannerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BannerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a BannerActivity with the root's cached repository; it keeps no providers of its own.
   */
  private final class BannerActivitySubcomponentImpl
      implements ActivityBuilder_BindBannerActivity.BannerActivitySubcomponent {
    private MembersInjector<BannerActivity> bannerActivityMembersInjector;

    private BannerActivitySubcomponentImpl(BannerActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BannerActivitySubcomponentBuilder builder) {
      // Passes the root provider object itself, so every inject() call sees the single cached
      // repository.
      this.bannerActivityMembersInjector =
          BannerActivity_MembersInjector.create(DaggerAppComponent.this.provideRepositoryProvider);
    }

    @Override
    public void inject(BannerActivity activity) {
      bannerActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Mirrors the banner subcomponent: the splash activity receives only the shared repository.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent {
    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivitySubcomponentBuilder builder) {
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(DaggerAppComponent.this.provideRepositoryProvider);
    }

    @Override
    public void inject(SplashActivity activity) {
      splashActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for the VPN service subcomponent; the service instance is mandatory and null is
   * rejected by seedInstance.
   */
  private final class OpenVPNServiceSubcomponentBuilder
      extends ServiceBuilder_BindOpenVpnService.OpenVPNServiceSubcomponent.Builder {
    private OpenVPNService seedInstance;

    @Override
    public ServiceBuilder_BindOpenVpnService.OpenVPNServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OpenVPNService.class.getCanonicalName() + " must be set");
      }
      return new OpenVPNServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OpenVPNService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects OpenVPNService with the cached repository and the uncached setting preferences from
   * the root.
   */
  private final class OpenVPNServiceSubcomponentImpl
      implements ServiceBuilder_BindOpenVpnService.OpenVPNServiceSubcomponent {
    private MembersInjector<OpenVPNService> openVPNServiceMembersInjector;

    private OpenVPNServiceSubcomponentImpl(OpenVPNServiceSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OpenVPNServiceSubcomponentBuilder builder) {
      // Argument order here has to match the order the members injector expects: repository first,
      // setting preferences second.
      this.openVPNServiceMembersInjector =
          OpenVPNService_MembersInjector.create(
              DaggerAppComponent.this.provideRepositoryProvider,
              DaggerAppComponent.this.provideSettingPreferenceProvider);
    }

    @Override
    public void inject(OpenVPNService service) {
      openVPNServiceMembersInjector.injectMembers(service);
    }
  }

  /**
   * Scope for one navigation activity: it owns the activity's presenter, an activity-derived
   * context and a fragment dispatcher that fragments hosted by this activity use to inject
   * themselves.
   */
  private final class NavigationActivitySubcomponentImpl
      implements ActivityBuilder_BindNavigationActivity.NavigationActivitySubcomponent {
    private Provider<NavigationPresenter> providePresenterProvider;

    private MembersInjector<NavigationActivity> navigationActivityMembersInjector;

    /**
     * Wraps the seeded NavigationActivity so the context provider below can derive its value from
     * this exact activity.
     */
    private Provider<NavigationActivity> seedInstanceProvider;

    /**
     * Named with a 2 to set it apart from the root's provideContextProvider; fragments read this
     * activity context, not the application one.
     */
    private Provider<Context> provideContextProvider2;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        removeAdFragmentSubcomponentBuilderProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        serverListFragmentSubcomponentBuilderProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        settingFragmentSubcomponentBuilderProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        dashboardFragmentSubcomponentBuilderProvider;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider3;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider3;

    private NavigationActivitySubcomponentImpl(NavigationActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The fragment map and dispatcher come first because the activity's members injector takes the
     * dispatcher; the context providers come last, which still works since fragment subcomponents
     * read provideContextProvider2 only when they are built, after this method has finished.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NavigationActivitySubcomponentBuilder builder) {
      this.removeAdFragmentSubcomponentBuilderProvider =
          new javax.inject.Provider<AndroidInjector.Factory<? extends Fragment>>() {
            @Override
            public AndroidInjector.Factory<? extends Fragment> get() {
              return new RemoveAdFragmentSubcomponentBuilder();
            }
          };
      this.serverListFragmentSubcomponentBuilderProvider =
          new javax.inject.Provider<AndroidInjector.Factory<? extends Fragment>>() {
            @Override
            public AndroidInjector.Factory<? extends Fragment> get() {
              return new ServerListFragmentSubcomponentBuilder();
            }
          };
      this.settingFragmentSubcomponentBuilderProvider =
          new javax.inject.Provider<AndroidInjector.Factory<? extends Fragment>>() {
            @Override
            public AndroidInjector.Factory<? extends Fragment> get() {
              return new SettingFragmentSubcomponentBuilder();
            }
          };
      this.dashboardFragmentSubcomponentBuilderProvider =
          new javax.inject.Provider<AndroidInjector.Factory<? extends Fragment>>() {
            @Override
            public AndroidInjector.Factory<? extends Fragment> get() {
              return new DashboardFragmentSubcomponentBuilder();
            }
          };
      // Capacity 4 matches the four fragments; for example, injecting a SettingFragment selects
      // settingFragmentSubcomponentBuilderProvider, and each lookup yields a new builder.
      this.mapOfClassOfAndProviderOfFactoryOfProvider3 =
          MapProviderFactory
              .<Class<? extends Fragment>,
                      AndroidInjector.Factory<? extends Fragment>>
                  builder(4)
              .put(ServerListFragment.class, serverListFragmentSubcomponentBuilderProvider)
              .put(RemoveAdFragment.class, removeAdFragmentSubcomponentBuilderProvider)
              .put(SettingFragment.class, settingFragmentSubcomponentBuilderProvider)
              .put(DashboardFragment.class, dashboardFragmentSubcomponentBuilderProvider)
              .build();
      // Fragment dispatcher handed to the activity, so fragments inside this activity are resolved
      // through this map and not through the root's activity or service maps.
      this.dispatchingAndroidInjectorProvider3 =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider3);
      // Cached per activity subcomponent, so one NavigationActivity keeps a single presenter
      // across repeated gets; a second activity gets a second presenter.
      this.providePresenterProvider =
          DoubleCheck.provider(
              NavigationModule_ProvidePresenterFactory.create(
                  builder.seedNavigationModule,
                  DaggerAppComponent.this.provideRepositoryProvider,
                  DaggerAppComponent.this.provideSettingPreferenceProvider));
      // The activity receives the fragment dispatcher, its presenter, the repository and setting
      // preferences in this order.
      this.navigationActivityMembersInjector =
          NavigationActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider3,
              providePresenterProvider,
              DaggerAppComponent.this.provideRepositoryProvider,
              DaggerAppComponent.this.provideSettingPreferenceProvider);
      // Holds the seeded activity, which build() guaranteed is non-null.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Cached, so every fragment of this activity receives the same context value.
      this.provideContextProvider2 =
          DoubleCheck.provider(
              NavigationModule_ProvideContextFactory.create(
                  builder.seedNavigationModule,
                  seedInstanceProvider));
    }

    @Override
    public void inject(NavigationActivity activity) {
      navigationActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Builds one dashboard fragment subcomponent; the module defaults and the fragment is
     * required, as in the other fragment builders.
     */
    private final class DashboardFragmentSubcomponentBuilder
        extends FragmentBuilder_BindDashboardFragment.DashboardFragmentSubcomponent.Builder {
      private DashboardModule seedDashboardModule;

      private DashboardFragment seedInstance;

      @Override
      public FragmentBuilder_BindDashboardFragment.DashboardFragmentSubcomponent build() {
        // No setter exists for DashboardModule here, so this default is used on every build.
        if (seedDashboardModule == null) {
          this.seedDashboardModule = new DashboardModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(
              DashboardFragment.class.getCanonicalName() + " must be set");
        }
        return new DashboardFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DashboardFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same contract as the dashboard builder, with ServerListModule as the defaulted module.
     */
    private final class ServerListFragmentSubcomponentBuilder
        extends FragmentBuilder_BindServerListFragment.ServerListFragmentSubcomponent.Builder {
      private ServerListModule seedServerListModule;

      private ServerListFragment seedInstance;

      @Override
      public FragmentBuilder_BindServerListFragment.ServerListFragmentSubcomponent build() {
        if (seedServerListModule == null) {
          this.seedServerListModule = new ServerListModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(
              ServerListFragment.class.getCanonicalName() + " must be set");
        }
        return new ServerListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ServerListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same contract, with SettingModule defaulted and SettingFragment required.
     */
    private final class SettingFragmentSubcomponentBuilder
        extends FragmentBuilder_BindSettingFragment.SettingFragmentSubcomponent.Builder {
      private SettingModule seedSettingModule;

      private SettingFragment seedInstance;

      @Override
      public FragmentBuilder_BindSettingFragment.SettingFragmentSubcomponent build() {
        if (seedSettingModule == null) {
          this.seedSettingModule = new SettingModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(
              SettingFragment.class.getCanonicalName() + " must be set");
        }
        return new SettingFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SettingFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same contract, with RemoveAdModule defaulted and RemoveAdFragment required.
     */
    private final class RemoveAdFragmentSubcomponentBuilder
        extends FragmentBuilder_BindRemoveAdFragment.RemoveAdFragmentSubcomponent.Builder {
      private RemoveAdModule seedRemoveAdModule;

      private RemoveAdFragment seedInstance;

      @Override
      public FragmentBuilder_BindRemoveAdFragment.RemoveAdFragmentSubcomponent build() {
        if (seedRemoveAdModule == null) {
          this.seedRemoveAdModule = new RemoveAdModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(
              RemoveAdFragment.class.getCanonicalName() + " must be set");
        }
        return new RemoveAdFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RemoveAdFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Per-fragment scope for the remove-ad screen: a cached presenter plus the members injector
     * that uses it.
     */
    private final class RemoveAdFragmentSubcomponentImpl
        implements FragmentBuilder_BindRemoveAdFragment.RemoveAdFragmentSubcomponent {
      private Provider<RemoveAdPresenter> providePresenterProvider;

      private MembersInjector<RemoveAdFragment> removeAdFragmentMembersInjector;

      private RemoveAdFragmentSubcomponentImpl(RemoveAdFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final RemoveAdFragmentSubcomponentBuilder builder) {
        // Presenter depends only on the repository and is cached within this fragment subcomponent
        // alone.
        this.providePresenterProvider =
            DoubleCheck.provider(
                RemoveAdModule_ProvidePresenterFactory.create(
                    builder.seedRemoveAdModule,
                    DaggerAppComponent.this.provideRepositoryProvider));
        // Supplies the presenter, the activity's context from the enclosing navigation
        // subcomponent and the root repository.
        this.removeAdFragmentMembersInjector =
            RemoveAdFragment_MembersInjector.create(
                providePresenterProvider,
                NavigationActivitySubcomponentImpl.this.provideContextProvider2,
                DaggerAppComponent.this.provideRepositoryProvider);
      }

      @Override
      public void inject(RemoveAdFragment fragment) {
        removeAdFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Per-fragment scope for the server list, built the same way as the remove-ad one.
     */
    private final class ServerListFragmentSubcomponentImpl
        implements FragmentBuilder_BindServerListFragment.ServerListFragmentSubcomponent {
      private Provider<ServerListPresenter> providePresenterProvider;

      private MembersInjector<ServerListFragment> serverListFragmentMembersInjector;

      private ServerListFragmentSubcomponentImpl(ServerListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ServerListFragmentSubcomponentBuilder builder) {
        // Server list presenter needs only the shared repository and is cached per fragment
        // subcomponent.
        this.providePresenterProvider =
            DoubleCheck.provider(
                ServerListModule_ProvidePresenterFactory.create(
                    builder.seedServerListModule,
                    DaggerAppComponent.this.provideRepositoryProvider));
        this.serverListFragmentMembersInjector =
            ServerListFragment_MembersInjector.create(
                providePresenterProvider,
                NavigationActivitySubcomponentImpl.this.provideContextProvider2,
                DaggerAppComponent.this.provideRepositoryProvider);
      }

      @Override
      public void inject(ServerListFragment fragment) {
        serverListFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Setting screen scope; unlike the other fragments, its members injector gets no repository
     * directly.
     */
    private final class SettingFragmentSubcomponentImpl
        implements FragmentBuilder_BindSettingFragment.SettingFragmentSubcomponent {
      private Provider<SettingPresenter> provideSettingPresenterProvider;

      private MembersInjector<SettingFragment> settingFragmentMembersInjector;

      private SettingFragmentSubcomponentImpl(SettingFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SettingFragmentSubcomponentBuilder builder) {
        // Presenter built from the repository and the uncached setting preferences, then cached
        // for this subcomponent.
        this.provideSettingPresenterProvider =
            DoubleCheck.provider(
                SettingModule_ProvideSettingPresenterFactory.create(
                    builder.seedSettingModule,
                    DaggerAppComponent.this.provideRepositoryProvider,
                    DaggerAppComponent.this.provideSettingPreferenceProvider));
        // The fragment receives only its presenter and the enclosing activity's context.
        this.settingFragmentMembersInjector =
            SettingFragment_MembersInjector.create(
                provideSettingPresenterProvider,
                NavigationActivitySubcomponentImpl.this.provideContextProvider2);
      }

      @Override
      public void inject(SettingFragment fragment) {
        settingFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Dashboard scope; its presenter has the most inputs of any presenter here.
     */
    private final class DashboardFragmentSubcomponentImpl
        implements FragmentBuilder_BindDashboardFragment.DashboardFragmentSubcomponent {
      private Provider<DashboardPresenter> providePresenterProvider2;

      private MembersInjector<DashboardFragment> dashboardFragmentMembersInjector;

      private DashboardFragmentSubcomponentImpl(DashboardFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DashboardFragmentSubcomponentBuilder builder) {
        // Combines repository, ping helper, setting preferences and server preferences; the suffix
        // 2 only tells it apart by name from the activity's presenter provider.
        this.providePresenterProvider2 =
            DoubleCheck.provider(
                DashboardModule_ProvidePresenterFactory.create(
                    builder.seedDashboardModule,
                    DaggerAppComponent.this.provideRepositoryProvider,
                    DaggerAppComponent.this.providePingUtilsProvider,
                    DaggerAppComponent.this.provideSettingPreferenceProvider,
                    DaggerAppComponent.this.provideServersPreferenceProvider));
        // Argument order is presenter, repository, activity context, setting preferences, and must
        // match the members injector's expected order.
        this.dashboardFragmentMembersInjector =
            DashboardFragment_MembersInjector.create(
                providePresenterProvider2,
                DaggerAppComponent.this.provideRepositoryProvider,
                NavigationActivitySubcomponentImpl.this.provideContextProvider2,
                DaggerAppComponent.this.provideSettingPreferenceProvider);
      }

      @Override
      public void inject(DashboardFragment fragment) {
        // Each call re-injects the given fragment from the cached presenter and context, so
        // injecting twice through one subcomponent reuses the same presenter.
        dashboardFragmentMembersInjector.injectMembers(fragment);
      }
    }
  }
}
