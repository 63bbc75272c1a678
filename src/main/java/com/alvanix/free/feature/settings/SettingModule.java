/*
 * Tells Dagger to build the settings presenter as a SettingPresenterImpl from the repository and
 * preferences, once per fragment scope.
 */
package com.alvanix.free.feature.settings;

import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.injection.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {

    @FragmentScope
    @Provides
    SettingPresenter provideSettingPresenter(Repository repo, SettingPreferences preferences) {
        return new SettingPresenterImpl(repo, preferences);
    }


}
