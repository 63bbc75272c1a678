/*
 * Wraps RemoveAdModule.providePresenter as a Factory. Each get pulls a Repository from its
 * provider, calls the module method and refuses a null result. The static proxy calls the same
 * module method directly, without the null check, for callers that already hold a Repository.
 */
package com.alvanix.free.feature.removead;

import com.alvanix.free.data.repo.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoveAdModule_ProvidePresenterFactory implements Factory<RemoveAdPresenter> {
  private final RemoveAdModule module;

  private final Provider<Repository> repositoryProvider;

  public RemoveAdModule_ProvidePresenterFactory(
      RemoveAdModule module, Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveAdPresenter get() {
    // providePresenter is not marked Nullable, so a null return is treated as an error instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveAdPresenter> create(
      RemoveAdModule module, Provider<Repository> repositoryProvider) {
    return new RemoveAdModule_ProvidePresenterFactory(module, repositoryProvider);
  }

  /** Proxies {@link RemoveAdModule#providePresenter(Repository)}. */
  public static RemoveAdPresenter proxyProvidePresenter(
      RemoveAdModule instance, Repository repository) {
    return instance.providePresenter(repository);
  }
}
