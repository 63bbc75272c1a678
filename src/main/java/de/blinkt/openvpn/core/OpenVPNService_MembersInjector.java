/*
 * Sets OpenVPNService's repository and preferences fields from their providers. injectMembers
 * fills both fields on a given service and throws NullPointerException for null, while
 * injectRepository and injectPreferences each set one field. Every call asks the providers again,
 * so whether services share one instance depends on those providers.
 */
package de.blinkt.openvpn.core;

import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.repo.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenVPNService_MembersInjector implements MembersInjector<OpenVPNService> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SettingPreferences> preferencesProvider;

  public OpenVPNService_MembersInjector(
      Provider<Repository> repositoryProvider,
      Provider<SettingPreferences> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<OpenVPNService> create(
      Provider<Repository> repositoryProvider,
      Provider<SettingPreferences> preferencesProvider) {
    return new OpenVPNService_MembersInjector(repositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(OpenVPNService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // OpenVPNService.onCreate calls AndroidInjection.inject first, so both fields are set before
    // the reset subscription and the state listener, which read them through isCounting and
    // onFreeTimeEnd, are registered.
    instance.repository = repositoryProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectRepository(
      OpenVPNService instance, Provider<Repository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }

  public static void injectPreferences(
      OpenVPNService instance, Provider<SettingPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
