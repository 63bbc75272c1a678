/*
 * Provides PingUtils: get() asks AppModule for a new instance and rejects null. No other bindings
 * are needed.
 */
package com.alvanix.free.injection;

import com.alvanix.free.util.PingUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePingUtilsFactory implements Factory<PingUtils> {
  private final AppModule module;

  public AppModule_ProvidePingUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PingUtils get() {
    return Preconditions.checkNotNull(
        module.providePingUtils(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PingUtils> create(AppModule module) {
    return new AppModule_ProvidePingUtilsFactory(module);
  }

  /** Proxies {@link AppModule#providePingUtils()}. */
  public static PingUtils proxyProvidePingUtils(AppModule instance) {
    // Direct call with no null check, unlike get().
    return instance.providePingUtils();
  }
}
