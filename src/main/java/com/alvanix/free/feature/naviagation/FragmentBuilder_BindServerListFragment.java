/*
 * Makes ServerListFragment injectable through dagger.android. The Binds method adds the
 * subcomponent's Builder to the multibound map keyed by ServerListFragment. A dispatching fragment
 * injector looks the Builder up there, builds one subcomponent per fragment, and injects the
 * fragment with ServerListModule bindings in FragmentScope.
 */
package com.alvanix.free.feature.naviagation;

import android.support.v4.app.Fragment;

import com.alvanix.free.feature.serverlist.ServerListFragment;
import com.alvanix.free.feature.serverlist.ServerListModule;
import com.alvanix.free.injection.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindServerListFragment.ServerListFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindServerListFragment {
  /**
   * The private constructor keeps the holder class from being instantiated or subclassed
   * elsewhere.
   */
  private FragmentBuilder_BindServerListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ServerListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ServerListFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = ServerListModule.class)
  public interface ServerListFragmentSubcomponent extends AndroidInjector<ServerListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ServerListFragment> {}
  }
}
