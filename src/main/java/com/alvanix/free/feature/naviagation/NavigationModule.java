/*
 * Dagger module that supplies the navigation screen's presenter and an activity-qualified Context,
 * both in activity scope. The presenter is built from the repository and preferences, and the
 * Context is the activity itself.
 */
package com.alvanix.free.feature.naviagation;

import android.content.Context;

import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.injection.qualifier.ActivityContext;
import com.alvanix.free.injection.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class NavigationModule {

    @ActivityScope
    @Provides
    NavigationPresenter providePresenter(Repository repository, SettingPreferences preferences) {
        return new NavigationPresenterImpl(repository, preferences);
    }

    @ActivityContext
    @ActivityScope
    @Provides
    Context provideContext(NavigationActivity navigationActivity) {
        return navigationActivity;
    }
}
