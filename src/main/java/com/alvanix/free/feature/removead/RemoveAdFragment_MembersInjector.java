/*
 * Fills the three injected fields of a RemoveAdFragment from providers, assigning each field
 * whatever its provider's get returns at the time of the call. injectMembers sets all three at
 * once and rejects a null fragment. The static inject methods each set a single field, with no
 * null check on the fragment.
 */
package com.alvanix.free.feature.removead;

import android.content.Context;

import com.alvanix.free.data.repo.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveAdFragment_MembersInjector implements MembersInjector<RemoveAdFragment> {
  private final Provider<RemoveAdPresenter> presenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  public RemoveAdFragment_MembersInjector(
      Provider<RemoveAdPresenter> presenterProvider,
      Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RemoveAdFragment> create(
      Provider<RemoveAdPresenter> presenterProvider,
      Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new RemoveAdFragment_MembersInjector(
        presenterProvider, contextProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(RemoveAdFragment instance) {
    // A null target fails with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are package-private in the fragment, which is why this class sits in the same
    // package and assigns them directly.
    instance.presenter = presenterProvider.get();
    instance.context = contextProvider.get();
    instance.repository = repositoryProvider.get();
  }

  public static void injectPresenter(
      RemoveAdFragment instance, Provider<RemoveAdPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectContext(RemoveAdFragment instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectRepository(
      RemoveAdFragment instance, Provider<Repository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
