/*
 * Supplies an OkHttpClient by passing the Context from its provider to
 * NetworkModule.provideClient. get calls both on every request and rejects a null result. create
 * builds the factory, and proxyProvideClient calls the module method without the null check.
 */
package com.alvanix.free.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideClientFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call returns a new OkHttpClient, because provideClient builds one every time and
    // carries no scope.
    return Preconditions.checkNotNull(
        module.provideClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideClientFactory(module, contextProvider);
  }

  /** Proxies {@link NetworkModule#provideClient(Context)}. */
  public static OkHttpClient proxyProvideClient(NetworkModule instance, Context context) {
    return instance.provideClient(context);
  }
}
