/*
 * Declares a subcomponent that injects OpenVPNService and puts its builder into the map of service
 * injector factories under the OpenVPNService class key, so a lookup by service class finds it.
 */
package com.alvanix.free.injection;

import android.app.Service;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

import de.blinkt.openvpn.core.OpenVPNService;

@dagger.Module(subcomponents = ServiceBuilder_BindOpenVpnService.OpenVPNServiceSubcomponent.class)
public abstract class ServiceBuilder_BindOpenVpnService {
  private ServiceBuilder_BindOpenVpnService() {}

  @Binds
  @IntoMap
  @ServiceKey(OpenVPNService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(OpenVPNServiceSubcomponent.Builder builder);

  /**
   * Has no modules or scope of its own, so it uses only the parent component's bindings.
   */
  @Subcomponent
  public interface OpenVPNServiceSubcomponent extends AndroidInjector<OpenVPNService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OpenVPNService> {}
  }
}
