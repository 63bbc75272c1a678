/*
 * Fills the four injected fields of a NavigationActivity from Dagger providers. The providers are
 * captured once at construction, and each injectMembers call asks every provider for a value, so
 * whether the activity receives a shared or a new instance depends on that provider. The static
 * inject methods each set a single field and do not check the instance for null.
 */
package com.alvanix.free.feature.naviagation;

import android.support.v4.app.Fragment;

import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.repo.Repository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {

    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<NavigationPresenter> presenterProvider;
    private final Provider<Repository> repositoryProvider;
    private final Provider<SettingPreferences> preferencesProvider;

    public NavigationActivity_MembersInjector(
            final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            final Provider<NavigationPresenter> presenterProvider,
            final Provider<Repository> repositoryProvider,
            final Provider<SettingPreferences> preferencesProvider) {

        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<NavigationActivity> create(
            final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            final Provider<NavigationPresenter> presenterProvider,
            final Provider<Repository> repositoryProvider,
            final Provider<SettingPreferences> preferencesProvider) {

        return new NavigationActivity_MembersInjector(
                fragmentInjectorProvider,
                presenterProvider,
                repositoryProvider,
                preferencesProvider);
    }

    @Override
    public void injectMembers(final NavigationActivity instance) {
        // Rejects a null target before any provider is asked, so no provider's get runs for a call
        // that would fail anyway.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in this order; if a provider throws, the fields after it stay unset
        // on the instance.
        instance.fragmentInjector = fragmentInjectorProvider.get();
        instance.presenter = presenterProvider.get();
        instance.repository = repositoryProvider.get();
        instance.preferences = preferencesProvider.get();
    }

    /**
     * Sets only the fragment injector field, so a caller can inject fields one at a time rather
     * than all four through injectMembers.
     */
    public static void injectFragmentInjector(
            final NavigationActivity instance,
            final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {

        instance.fragmentInjector = fragmentInjectorProvider.get();
    }

    public static void injectPresenter(
            final NavigationActivity instance,
            final Provider<NavigationPresenter> presenterProvider) {

        instance.presenter = presenterProvider.get();
    }

    public static void injectRepository(
            final NavigationActivity instance,
            final Provider<Repository> repositoryProvider) {

        instance.repository = repositoryProvider.get();
    }


    public static void injectPreferences(
            final NavigationActivity instance,
            final Provider<SettingPreferences> preferencesProvider) {

        instance.preferences = preferencesProvider.get();
    }
}
