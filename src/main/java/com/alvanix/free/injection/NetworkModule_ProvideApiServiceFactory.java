/*
 * Supplies ApiService by handing the Retrofit from its provider to
 * NetworkModule.provideApiService. get fetches Retrofit on every call and null-checks the result.
 * create builds the factory, and proxyProvideApiService calls the module method without the check.
 */
package com.alvanix.free.injection;

import com.alvanix.free.data.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // This factory calls the module every time. The @Singleton on the module method is honoured by
    // whatever wraps this factory, not by the factory itself.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideApiService(Retrofit)}. */
  public static ApiService proxyProvideApiService(NetworkModule instance, Retrofit retrofit) {
    return instance.provideApiService(retrofit);
  }
}
