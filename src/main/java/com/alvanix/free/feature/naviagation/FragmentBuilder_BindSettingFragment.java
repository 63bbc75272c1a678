/*
 * Hooks SettingFragment into dagger.android's injector map. The Binds method keys the
 * subcomponent's Builder by SettingFragment, so the dispatching injector can build a subcomponent
 * for each SettingFragment that asks. That subcomponent injects the fragment from SettingModule in
 * FragmentScope.
 */
package com.alvanix.free.feature.naviagation;

import android.support.v4.app.Fragment;

import com.alvanix.free.feature.settings.SettingFragment;
import com.alvanix.free.feature.settings.SettingModule;
import com.alvanix.free.injection.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindSettingFragment.SettingFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindSettingFragment {
  /**
   * The private constructor keeps the holder class from being instantiated or subclassed
   * elsewhere.
   */
  private FragmentBuilder_BindSettingFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SettingFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SettingFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = SettingModule.class)
  public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingFragment> {}
  }
}
