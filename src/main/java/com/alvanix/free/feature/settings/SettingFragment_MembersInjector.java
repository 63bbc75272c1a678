/*
 * Sets the presenter and context fields of a SettingFragment from two providers, following
 * Dagger's MembersInjector contract. injectMembers fills both fields at once, while the static
 * helpers each fill one.
 */
package com.alvanix.free.feature.settings;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<SettingPresenter> presenterProvider;
  private final Provider<Context> contextProvider;

  public SettingFragment_MembersInjector(
      Provider<SettingPresenter> presenterProvider,
      Provider<Context> contextProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<SettingPresenter> presenterProvider,
      Provider<Context> contextProvider) {
    return new SettingFragment_MembersInjector(presenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share a presenter depends on that
    // provider's scope.
    instance.presenter = presenterProvider.get();
    instance.context = contextProvider.get();
  }

  public static void injectPresenter(
      SettingFragment instance, Provider<SettingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectContext(
      SettingFragment instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
