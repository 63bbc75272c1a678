/*
 * Makes OpenVPNService injectable by contributing an injector subcomponent keyed by the service
 * class.
 */
package com.alvanix.free.injection;

import dagger.android.ContributesAndroidInjector;

import de.blinkt.openvpn.core.OpenVPNService;

@dagger.Module
public abstract class ServiceBuilder {

  @ContributesAndroidInjector
  abstract OpenVPNService bindOpenVpnService();
}
