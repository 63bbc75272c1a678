/*
 * Provides Retrofit through NetworkModule.provideRetrofit. get() resolves the HTTP client, a
 * String binding used as the base URL and Gson, then passes them in that order and rejects a null
 * result. Nothing here caches the result, so each get() builds a new Retrofit.
 */
package com.alvanix.free.injection;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  /**
   * An unqualified String binding, so whatever String the graph provides becomes the base URL.
   */
  private final Provider<String> baseUrlProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are called in argument order (client, base URL, Gson). A null from the module
    // becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get(), baseUrlProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    // Only stores the module and the three providers; nothing is resolved until get().
    return new NetworkModule_ProvideRetrofitFactory(module, clientProvider, baseUrlProvider, gsonProvider);
  }

  /** Proxies {@link NetworkModule#provideRetrofit(OkHttpClient, String, Gson)}. */
  public static Retrofit proxyProvideRetrofit(
      NetworkModule instance,
      OkHttpClient client,
      String baseUrl,
      Gson gson) {
    // Calls the module with values that are already resolved and skips the null check.
    return instance.provideRetrofit(client, baseUrl, gson);
  }
}
