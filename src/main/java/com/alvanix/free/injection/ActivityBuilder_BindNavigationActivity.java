/*
 * Follows the same pattern as the banner binding, but the NavigationActivity subcomponent is
 * scoped and installs FragmentBuilder and NavigationModule. Anything those modules bind is visible
 * only inside this subcomponent, not in the root component.
 */
package com.alvanix.free.injection;

import android.app.Activity;

import com.alvanix.free.feature.naviagation.FragmentBuilder;
import com.alvanix.free.feature.naviagation.NavigationActivity;
import com.alvanix.free.feature.naviagation.NavigationModule;
import com.alvanix.free.injection.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_BindNavigationActivity.NavigationActivitySubcomponent.class)
public abstract class ActivityBuilder_BindNavigationActivity {
  private ActivityBuilder_BindNavigationActivity() {}

  /**
   * Uses the NavigationActivity class as the map key, and each key may appear only once in a
   * Dagger map. A second entry for the same activity would make the graph fail to build.
   */
  @Binds
  @IntoMap
  @ActivityKey(NavigationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(NavigationActivitySubcomponent.Builder builder);

  /**
   * This scope matches the one on ActivityBuilder's method. Scoped bindings from the two installed
   * modules live as long as one subcomponent instance, which serves one activity injection.
   */
  @ActivityScope
  @Subcomponent(modules = {FragmentBuilder.class, NavigationModule.class})
  public interface NavigationActivitySubcomponent extends AndroidInjector<NavigationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NavigationActivity> {}
  }
}
