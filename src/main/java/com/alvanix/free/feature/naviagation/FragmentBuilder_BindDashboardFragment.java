/*
 * Wires DashboardFragment into dagger.android's map of fragment injectors. The Binds method puts
 * the subcomponent's Builder, keyed by the fragment class, into the map that the dispatching
 * injector looks up when a DashboardFragment asks for injection. The subcomponent then fills the
 * fragment from DashboardModule in FragmentScope.
 */
package com.alvanix.free.feature.naviagation;

import android.support.v4.app.Fragment;

import com.alvanix.free.feature.dashboard.DashboardFragment;
import com.alvanix.free.feature.dashboard.DashboardModule;
import com.alvanix.free.injection.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindDashboardFragment.DashboardFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDashboardFragment {
  /**
   * The private constructor keeps the holder class from being instantiated or subclassed
   * elsewhere.
   */
  private FragmentBuilder_BindDashboardFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(DashboardFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      DashboardFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = DashboardModule.class)
  public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DashboardFragment> {}
  }
}
