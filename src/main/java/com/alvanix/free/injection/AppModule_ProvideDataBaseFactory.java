/*
 * Provides VpnDB: get() resolves the context, calls AppModule.provideDataBase and rejects a null
 * result. This factory does no caching itself, so each get() call builds a new database object.
 */
package com.alvanix.free.injection;

import android.content.Context;

import com.alvanix.free.data.local.VpnDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataBaseFactory implements Factory<VpnDB> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDataBaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnDB get() {
    // A null return becomes a NullPointerException with this message, because the module method is
    // not @Nullable.
    return Preconditions.checkNotNull(
        module.provideDataBase(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VpnDB> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDataBaseFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideDataBase(Context)}. */
  public static VpnDB proxyProvideDataBase(AppModule instance, Context context) {
    // Calls the module directly with a context that has already been resolved, skipping the null
    // check that get() applies.
    return instance.provideDataBase(context);
  }
}
