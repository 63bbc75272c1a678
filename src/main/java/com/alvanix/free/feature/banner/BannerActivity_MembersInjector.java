/*
 * Fills BannerActivity's injected repository field from a provider. injectMembers sets the field
 * on a given activity and throws NullPointerException for null. create builds the injector, and
 * injectRepository makes the same assignment for callers that set only this field. The field is
 * package-private, which lets this class in the same package assign it.
 */
package com.alvanix.free.feature.banner;

import com.alvanix.free.data.repo.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerActivity_MembersInjector implements MembersInjector<BannerActivity> {
  private final Provider<Repository> repositoryProvider;

  public BannerActivity_MembersInjector(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BannerActivity> create(Provider<Repository> repositoryProvider) {
    return new BannerActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BannerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

  public static void injectRepository(BannerActivity instance, Provider<Repository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
