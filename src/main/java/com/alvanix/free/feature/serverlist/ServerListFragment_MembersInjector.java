/*
 * Dagger members injector that fills the fragment's three @Inject fields from providers.
 * injectMembers asks every provider for a value on each call, so whether the fragment gets a
 * shared or fresh instance depends on the provider. The static inject methods each set a single
 * field, for callers that inject fields separately.
 */
package com.alvanix.free.feature.serverlist;

import android.content.Context;

import com.alvanix.free.data.repo.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerListFragment_MembersInjector implements MembersInjector<ServerListFragment> {
  private final Provider<ServerListPresenter> presenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  public ServerListFragment_MembersInjector(
      Provider<ServerListPresenter> presenterProvider,
      Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ServerListFragment> create(
      Provider<ServerListPresenter> presenterProvider,
      Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new ServerListFragment_MembersInjector(
        presenterProvider, contextProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(ServerListFragment instance) {
    // A null instance fails right away with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which works because they are package-private and this
    // class is in the same package.
    instance.presenter = presenterProvider.get();
    instance.context = contextProvider.get();
    instance.repository = repositoryProvider.get();
  }

  public static void injectPresenter(
      ServerListFragment instance, Provider<ServerListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectContext(
      ServerListFragment instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectRepository(
      ServerListFragment instance, Provider<Repository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
