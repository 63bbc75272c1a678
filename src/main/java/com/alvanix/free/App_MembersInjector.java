/*
 * Fills App's two injector fields from Dagger providers. injectMembers rejects a null instance,
 * then calls get once on each provider and assigns the results. The static helpers each set a
 * single field and skip the null check. create does the same as the constructor.
 */
package com.alvanix.free;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
  }

  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    return new App_MembersInjector(activityInjectorProvider, serviceInjectorProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // The explicit check gives a clear message instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityInjector = activityInjectorProvider.get();
    instance.serviceInjector = serviceInjectorProvider.get();
  }

  /**
   * Sets only the activity injector; a null instance fails on the assignment with a
   * NullPointerException.
   */
  public static void injectActivityInjector(
      App instance, Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    instance.activityInjector = activityInjectorProvider.get();
  }

  public static void injectServiceInjector(
      App instance, Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    instance.serviceInjector = serviceInjectorProvider.get();
  }
}
