/*
 * Provides Repository. It keeps one provider for each argument of AppModule.provideRepository,
 * resolves all five in get(), passes them in declaration order and rejects a null result. The
 * static proxy takes values that are already resolved instead of providers.
 */
package com.alvanix.free.injection;

import android.content.Context;

import com.alvanix.free.Preferences;
import com.alvanix.free.data.api.ApiService;
import com.alvanix.free.data.local.VpnDao;
import com.alvanix.free.data.repo.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<VpnDao> vpnDaoProvider;
  private final Provider<Preferences> preferenceProvider;
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideRepositoryFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<VpnDao> vpnDaoProvider,
      Provider<Preferences> preferenceProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.vpnDaoProvider = vpnDaoProvider;
    this.preferenceProvider = preferenceProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Repository get() {
    // Arguments are resolved left to right on every get(): first the context, then ApiService,
    // then VpnDao (which first resolves VpnDB), then Preferences, then OkHttpClient. An exception
    // from any of these providers stops the call before provideRepository runs.
    return Preconditions.checkNotNull(
        module.provideRepository(
            contextProvider.get(),
            apiServiceProvider.get(),
            vpnDaoProvider.get(),
            preferenceProvider.get(),
            clientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The parameters follow the constructor's order. All six have distinct types, so a mix-up fails
   * to compile instead of wiring the wrong dependency.
   */
  public static Factory<Repository> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<VpnDao> vpnDaoProvider,
      Provider<Preferences> preferenceProvider,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideRepositoryFactory(
        module,
        contextProvider,
        apiServiceProvider,
        vpnDaoProvider,
        preferenceProvider,
        clientProvider);
  }

  /** Proxies {@link AppModule#provideRepository(Context, ApiService, VpnDao, Preferences, OkHttpClient)}. */
  public static Repository proxyProvideRepository(
      AppModule instance,
      Context context,
      ApiService apiService,
      VpnDao vpnDao,
      Preferences preferences,
      OkHttpClient client) {
    // Passes the arguments through unchanged and skips the null check that get() applies.
    return instance.provideRepository(context, apiService, vpnDao, preferences, client);
  }
}
