/*
 * Dagger factory that produces DashboardPresenter by pulling one value from each of four providers
 * and passing them to DashboardModule.providePresenter. The module and the providers are fixed at
 * construction, either directly or through create. get calls the module every time it runs, so any
 * reuse of a single presenter comes from scoping applied around this factory, not from the factory
 * itself.
 */
package com.alvanix.free.feature.dashboard;

import com.alvanix.free.Preferences;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.util.PingUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvidePresenterFactory implements Factory<DashboardPresenter> {
  /**
   * The module instance whose providePresenter method does the actual construction.
   */
  private final DashboardModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<PingUtils> pingUtilsProvider;

  private final Provider<SettingPreferences> settingPreferencesProvider;

  private final Provider<Preferences> preferencesProvider;

  public DashboardModule_ProvidePresenterFactory(
      DashboardModule module,
      Provider<Repository> repositoryProvider,
      Provider<PingUtils> pingUtilsProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.pingUtilsProvider = pingUtilsProvider;
    this.settingPreferencesProvider = settingPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Arguments are resolved in parameter order; a null result from the module throws
   * NullPointerException with the given message instead of reaching any injection site.
   */
  @Override
  public DashboardPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            repositoryProvider.get(),
            pingUtilsProvider.get(),
            settingPreferencesProvider.get(),
            preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but returned as the Factory interface.
   */
  public static Factory<DashboardPresenter> create(
      DashboardModule module,
      Provider<Repository> repositoryProvider,
      Provider<PingUtils> pingUtilsProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<Preferences> preferencesProvider) {
    return new DashboardModule_ProvidePresenterFactory(
        module,
        repositoryProvider,
        pingUtilsProvider,
        settingPreferencesProvider,
        preferencesProvider);
  }

  /** Proxies {@link DashboardModule#providePresenter(Repository, PingUtils, SettingPreferences, Preferences)}. */
  public static DashboardPresenter proxyProvidePresenter(
      DashboardModule instance,
      Repository repository,
      PingUtils pingUtils,
      SettingPreferences settingPreferences,
      Preferences preferences) {
    // Skips both the providers and the null check, so a null returned by the module passes through
    // to the caller unchanged.
    return instance.providePresenter(repository, pingUtils, settingPreferences, preferences);
  }
}
