/*
 * Provides VpnDao: get() resolves VpnDB from its provider, asks AppModule for that database's DAO
 * and rejects null. The DAO is therefore only as shared as the VpnDB the provider returns.
 */
package com.alvanix.free.injection;

import com.alvanix.free.data.local.VpnDB;
import com.alvanix.free.data.local.VpnDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVpnDaoFactory implements Factory<VpnDao> {
  private final AppModule module;
  private final Provider<VpnDB> vpnDBProvider;

  public AppModule_ProvideVpnDaoFactory(AppModule module, Provider<VpnDB> vpnDBProvider) {
    this.module = module;
    this.vpnDBProvider = vpnDBProvider;
  }

  @Override
  public VpnDao get() {
    // Resolving VpnDB here can open or build the database, so the first DAO request may cost more
    // than later ones.
    return Preconditions.checkNotNull(
        module.provideVpnDao(vpnDBProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VpnDao> create(AppModule module, Provider<VpnDB> vpnDBProvider) {
    return new AppModule_ProvideVpnDaoFactory(module, vpnDBProvider);
  }

  /** Proxies {@link AppModule#provideVpnDao(VpnDB)}. */
  public static VpnDao proxyProvideVpnDao(AppModule instance, VpnDB vpnDB) {
    // Takes a VpnDB that is already resolved and skips the null check.
    return instance.provideVpnDao(vpnDB);
  }
}
