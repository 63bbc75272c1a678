/*
 * Dagger factory that builds the navigation presenter by taking a repository and preferences from
 * their providers and passing them to NavigationModule.providePresenter. get refuses a null
 * result. create wraps the same three inputs, and proxyProvidePresenter calls the module with
 * ready values and no null check.
 */
package com.alvanix.free.feature.naviagation;

import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.repo.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvidePresenterFactory implements Factory<NavigationPresenter> {
  private final NavigationModule module;
  private final Provider<Repository> repositoryProvider;
  private final Provider<SettingPreferences> preferencesProvider;

  public NavigationModule_ProvidePresenterFactory(
          NavigationModule module, 
          Provider<Repository> repositoryProvider,
          Provider<SettingPreferences> preferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NavigationPresenter get() {
    // The factory keeps no instance, so each get makes the module build a new
    // NavigationPresenterImpl from dependencies just obtained from the providers.
    return Preconditions.checkNotNull(module.providePresenter(repositoryProvider.get(), preferencesProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationPresenter> create(
      NavigationModule module, 
      Provider<Repository> repositoryProvider,
      Provider<SettingPreferences> preferencesProvider) {
    return new NavigationModule_ProvidePresenterFactory(module, repositoryProvider, preferencesProvider);
  }

  /** Proxies {@link NavigationModule#providePresenter(Repository, SettingPreferences)}. */
  public static NavigationPresenter proxyProvidePresenter(NavigationModule instance, Repository repository, SettingPreferences preferences) {
    return instance.providePresenter(repository, preferences);
  }
}
