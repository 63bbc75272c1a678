/*
 * Declares the Dagger module that gives each of four screens its own injector. Each abstract
 * method asks dagger.android to create a fragment-scoped subcomponent for the returned fragment
 * type, using the listed feature module. That lets the fragment be injected when it attaches. Only
 * the declarations and annotations matter.
 */
package com.alvanix.free.feature.naviagation;

import com.alvanix.free.feature.dashboard.DashboardFragment;
import com.alvanix.free.feature.dashboard.DashboardModule;
import com.alvanix.free.feature.removead.RemoveAdFragment;
import com.alvanix.free.feature.removead.RemoveAdModule;
import com.alvanix.free.feature.serverlist.ServerListFragment;
import com.alvanix.free.feature.serverlist.ServerListModule;
import com.alvanix.free.feature.settings.SettingFragment;
import com.alvanix.free.feature.settings.SettingModule;
import com.alvanix.free.injection.scope.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class FragmentBuilder {

    /**
     * Scoped objects bound by DashboardModule live as long as one subcomponent instance, which
     * serves one DashboardFragment.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = {DashboardModule.class})
    abstract DashboardFragment bindDashboardFragment();

    @FragmentScope
    @ContributesAndroidInjector(modules = {RemoveAdModule.class})
    abstract RemoveAdFragment bindRemoveAdFragment();

    @FragmentScope
    @ContributesAndroidInjector(modules = {SettingModule.class})
    abstract SettingFragment bindSettingFragment();

    @FragmentScope
    @ContributesAndroidInjector(modules = {ServerListModule.class})
    abstract ServerListFragment bindServerListFragment();
}
