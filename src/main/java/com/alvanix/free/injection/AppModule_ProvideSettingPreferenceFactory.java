/*
 * Provides SettingPreferences by resolving a context and a Gson, then calling
 * AppModule.provideSettingPreference. The module leaves this binding unscoped, so each get()
 * returns a new object. Because Gson is a module singleton, those objects may still share one Gson
 * instance.
 */
package com.alvanix.free.injection;

import android.content.Context;

import com.alvanix.free.SettingPreferences;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSettingPreferenceFactory implements Factory<SettingPreferences> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideSettingPreferenceFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SettingPreferences get() {
    // The context is resolved before Gson, and a failure in either provider stops the call before
    // the module method runs. A null return becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSettingPreference(contextProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingPreferences> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Only stores the three references; no provider is called until get().
    return new AppModule_ProvideSettingPreferenceFactory(module, contextProvider, gsonProvider);
  }

  /** Proxies {@link AppModule#provideSettingPreference(Context, Gson)}. */
  public static SettingPreferences proxyProvideSettingPreference(
      AppModule instance,
      Context context,
      Gson gson) {
    // Calls the module with values that are already resolved and skips the null check.
    return instance.provideSettingPreference(context, gson);
  }
}
