/*
 * Fills the repository field of a SplashActivity from a Provider, either through the
 * MembersInjector interface or through the static helper. Each call asks the provider again, so
 * whether every activity gets the same Repository depends on how that provider is scoped.
 */
package com.alvanix.free.feature.splash;

import com.alvanix.free.data.repo.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Repository> repositoryProvider;

  public SplashActivity_MembersInjector(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Repository> repositoryProvider) {
    return new SplashActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejects a null activity up front with a clear message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

  /**
   * Unlike injectMembers, this helper has no null check, so a null instance fails with a plain
   * NullPointerException at the assignment.
   */
  public static void injectRepository(SplashActivity instance, Provider<Repository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
