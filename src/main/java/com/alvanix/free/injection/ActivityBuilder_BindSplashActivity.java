/*
 * Registers SplashActivity with Dagger's Android injection. The module declares a subcomponent for
 * the activity and binds that subcomponent's builder into the map keyed by activity class, which
 * AndroidInjection.inject uses to find the injector for a SplashActivity.
 */
package com.alvanix.free.injection;

import android.app.Activity;

import com.alvanix.free.feature.splash.SplashActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSplashActivity {
  /**
   * The private constructor means the abstract module is read only for its declarations and is not
   * created outside this class.
   */
  private ActivityBuilder_BindSplashActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SplashActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
