/*
 * Registers RemoveAdFragment's injector factory with dagger.android. The Binds method maps the
 * fragment class to the subcomponent's Builder, so the dispatching injector finds it when a
 * RemoveAdFragment requests injection. Each resulting subcomponent injects one fragment with
 * RemoveAdModule bindings in FragmentScope.
 */
package com.alvanix.free.feature.naviagation;

import android.support.v4.app.Fragment;

import com.alvanix.free.feature.removead.RemoveAdFragment;
import com.alvanix.free.feature.removead.RemoveAdModule;
import com.alvanix.free.injection.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindRemoveAdFragment.RemoveAdFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindRemoveAdFragment {
  /**
   * The private constructor keeps the holder class from being instantiated or subclassed
   * elsewhere.
   */
  private FragmentBuilder_BindRemoveAdFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(RemoveAdFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      RemoveAdFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = RemoveAdModule.class)
  public interface RemoveAdFragmentSubcomponent extends AndroidInjector<RemoveAdFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RemoveAdFragment> {}
  }
}
