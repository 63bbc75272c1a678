/*
 * Dagger members injector that fills the four injected fields of DashboardFragment from providers.
 * The providers are captured once at construction, either directly or through create, and each
 * injectMembers call asks every provider for a value and assigns it to the matching field. The
 * static inject methods set one field each, for callers that inject the fields one at a time
 * rather than all together.
 */
package com.alvanix.free.feature.dashboard;

import android.content.Context;

import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.repo.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<DashboardPresenter> presenterProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SettingPreferences> preferencesProvider;

  public DashboardFragment_MembersInjector(
      Provider<DashboardPresenter> presenterProvider,
      Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<SettingPreferences> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<DashboardPresenter> presenterProvider,
      Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<SettingPreferences> preferencesProvider) {
    return new DashboardFragment_MembersInjector(
        presenterProvider, repositoryProvider, contextProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // Gives a null fragment a clear message; without this check the first assignment would still
    // throw, but with no explanation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order (presenter, repository, context, preferences), so a
    // provider that throws leaves every later field unset.
    instance.presenter = presenterProvider.get();
    instance.repository = repositoryProvider.get();
    instance.context = contextProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do no null check on instance, so a null
   * fragment throws a plain NullPointerException.
   */
  public static void injectPresenter(
      DashboardFragment instance, Provider<DashboardPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectRepository(
      DashboardFragment instance, Provider<Repository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }

  public static void injectContext(
      DashboardFragment instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectPreferences(
      DashboardFragment instance, Provider<SettingPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
