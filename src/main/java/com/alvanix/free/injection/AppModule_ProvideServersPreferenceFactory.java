/*
 * Provides the Preferences object through AppModule.provideServersPreference, which takes only the
 * application context. get() resolves the context, calls the module and rejects null, building a
 * new Preferences on each call because nothing here caches it.
 */
package com.alvanix.free.injection;

import android.content.Context;

import com.alvanix.free.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideServersPreferenceFactory implements Factory<Preferences> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideServersPreferenceFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    // The module method is not @Nullable, so a null result is turned into a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideServersPreference(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preferences> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideServersPreferenceFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideServersPreference(Context)}. */
  public static Preferences proxyProvideServersPreference(AppModule instance, Context context) {
    // Direct call for code that already has a Context, with no null check.
    return instance.provideServersPreference(context);
  }
}
