/*
 * Dagger module that lists which activities can receive injection. Each
 * @ContributesAndroidInjector method stands for a subcomponent whose injector is keyed by that
 * activity class. Only the navigation activity gets a scope and extra modules.
 */
package com.alvanix.free.injection;

import com.alvanix.free.feature.banner.BannerActivity;
import com.alvanix.free.feature.naviagation.FragmentBuilder;
import com.alvanix.free.feature.naviagation.NavigationActivity;
import com.alvanix.free.feature.naviagation.NavigationModule;
import com.alvanix.free.feature.splash.SplashActivity;
import com.alvanix.free.injection.scope.ActivityScope;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class ActivityBuilder {

  @ContributesAndroidInjector
  abstract SplashActivity bindSplashActivity();

  @ContributesAndroidInjector
  abstract BannerActivity bindBannerActivity();


  @ActivityScope
  @ContributesAndroidInjector(modules = {FragmentBuilder.class, NavigationModule.class})
  abstract NavigationActivity bindNavigationActivity();
}
