/*
 * Dagger module that builds the dashboard presenter as a DashboardPresenterImpl from the
 * repository, the ping helper and both preference stores; @FragmentScope makes one instance be
 * reused within a component of that scope.
 */
package com.alvanix.free.feature.dashboard;

import com.alvanix.free.Preferences;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.injection.scope.FragmentScope;
import com.alvanix.free.util.PingUtils;

import dagger.Provides;

@dagger.Module
public class DashboardModule {

    @FragmentScope
    @Provides
    DashboardPresenter providePresenter(Repository repository, PingUtils pingUtils, SettingPreferences settingPreferences, Preferences preferences) {
        return new DashboardPresenterImpl(repository, pingUtils, settingPreferences, preferences);
    }
}
