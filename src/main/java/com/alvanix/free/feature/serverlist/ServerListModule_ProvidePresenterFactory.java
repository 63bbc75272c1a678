/*
 * Dagger factory that turns ServerListModule.providePresenter into a Factory. Each get() pulls a
 * Repository from its provider and calls the module again, so this factory does no caching of its
 * own. create and the proxy let other wiring build the factory or call the module method directly.
 */
package com.alvanix.free.feature.serverlist;

import com.alvanix.free.data.repo.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServerListModule_ProvidePresenterFactory
    implements Factory<ServerListPresenter> {
  private final ServerListModule module;

  private final Provider<Repository> repositoryProvider;

  public ServerListModule_ProvidePresenterFactory(
      ServerListModule module, Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServerListPresenter get() {
    // A null result from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerListPresenter> create(
      ServerListModule module, Provider<Repository> repositoryProvider) {
    return new ServerListModule_ProvidePresenterFactory(module, repositoryProvider);
  }

  /** Proxies {@link ServerListModule#providePresenter(Repository)}. */
  public static ServerListPresenter proxyProvidePresenter(
      ServerListModule instance, Repository repository) {
    // Unlike get(), this call passes the module's result through without a null check.
    return instance.providePresenter(repository);
  }
}
