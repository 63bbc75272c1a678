/*
 * Declares a subcomponent that injects BannerActivity and puts its builder into the map of
 * activity injector factories under the BannerActivity class key. A lookup by activity class then
 * finds this builder.
 */
package com.alvanix.free.injection;

import android.app.Activity;

import com.alvanix.free.feature.banner.BannerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_BindBannerActivity.BannerActivitySubcomponent.class)
public abstract class ActivityBuilder_BindBannerActivity {
  /**
   * The private constructor means the class only holds abstract bindings and is never
   * instantiated.
   */
  private ActivityBuilder_BindBannerActivity() {}

  /**
   * Binding the builder as a Factory works because AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(BannerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BannerActivitySubcomponent.Builder builder);

  /**
   * With no modules or scope, this subcomponent sees only the bindings of its parent component.
   */
  @Subcomponent
  public interface BannerActivitySubcomponent extends AndroidInjector<BannerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BannerActivity> {}
  }
}
