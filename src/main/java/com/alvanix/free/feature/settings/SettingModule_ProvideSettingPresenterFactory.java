/*
 * Supplies SettingPresenter to Dagger: each get resolves Repository and SettingPreferences from
 * their providers and passes them to SettingModule.provideSettingPresenter. No caching happens
 * here, so get itself builds a new presenter on every call. create and the proxy method give the
 * same result without a factory instance or without providers.
 */
package com.alvanix.free.feature.settings;

import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.repo.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideSettingPresenterFactory implements Factory<SettingPresenter> {
  private final SettingModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SettingPreferences> preferencesProvider;

  public SettingModule_ProvideSettingPresenterFactory(
      SettingModule module,
      Provider<Repository> repositoryProvider,
      Provider<SettingPreferences> preferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingPresenter get() {
    // A null from the module method becomes an exception carrying this message rather than a null
    // presenter reaching the fragment.
    return Preconditions.checkNotNull(
        module.provideSettingPresenter(repositoryProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingPresenter> create(
      SettingModule module,
      Provider<Repository> repositoryProvider,
      Provider<SettingPreferences> preferencesProvider) {
    return new SettingModule_ProvideSettingPresenterFactory(
        module, repositoryProvider, preferencesProvider);
  }

  /** Proxies {@link SettingModule#provideSettingPresenter(Repository, SettingPreferences)}. */
  public static SettingPresenter proxyProvideSettingPresenter(
      SettingModule instance, Repository repo, SettingPreferences preferences) {
    return instance.provideSettingPresenter(repo, preferences);
  }
}
