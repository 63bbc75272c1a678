/*
 * Dagger factory that produces the activity-qualified Context by passing the activity from its
 * provider to NavigationModule.provideContext. get rejects a null result, while
 * proxyProvideContext calls the module directly without that check.
 */
package com.alvanix.free.feature.naviagation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideContextFactory implements Factory<Context> {

  private final NavigationModule module;
  private final Provider<NavigationActivity> activityProvider;

  public NavigationModule_ProvideContextFactory(
      NavigationModule module, 
      Provider<NavigationActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    // Each get asks the activity provider again and passes that activity through the module; a
    // null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideContext(activityProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(
      NavigationModule module, 
      Provider<NavigationActivity> activityProvider) {
    return new NavigationModule_ProvideContextFactory(module, activityProvider);
  }

  /** Proxies {@link NavigationModule#provideContext(NavigationActivity)}. */
  public static Context proxyProvideContext(
      NavigationModule instance, 
      NavigationActivity navigationActivity) {
    return instance.provideContext(navigationActivity);
  }
}
