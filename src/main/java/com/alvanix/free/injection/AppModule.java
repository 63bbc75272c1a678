/*
 * Supplies app-wide bindings: the context, preferences, the Room database and its DAO, Gson, a
 * ping helper and the repository. Most are @Singleton, so one instance lives for the life of
 * AppComponent. The repository pulls together the context, the DAO, Preferences, and an ApiService
 * and OkHttpClient that are not bound in this module.
 */
package com.alvanix.free.injection;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.alvanix.free.Preferences;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.api.ApiService;
import com.alvanix.free.data.local.VpnDB;
import com.alvanix.free.data.local.VpnDao;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.data.repo.RepositoryImpl;
import com.alvanix.free.injection.qualifier.ApplicationContext;
import com.alvanix.free.util.PingUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module
public class AppModule {

    @ApplicationContext
    @Singleton
    @Provides
    Context provideContext(Application application) {
        return application;
    }

    @Provides
    @Singleton
    Preferences provideServersPreference(@ApplicationContext Context context) {
        return new Preferences(context);
    }

    /**
     * The DAO comes from the singleton database, so every DAO user shares that one instance.
     */
    @Provides
    @Singleton
    VpnDao provideVpnDao(VpnDB vpnDB) {
        return vpnDB.vpnDao();
    }

    @Provides
    @Singleton
    VpnDB provideDataBase(@ApplicationContext Context context) {
        // Room uses this name as the database file name, so changing it makes the app open a
        // different, empty database.
        return Room.databaseBuilder(context, VpnDB.class, "vpn_db").build();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }


    @Provides
    SettingPreferences provideSettingPreference(@ApplicationContext Context context,
                                                Gson gson) {
        return new SettingPreferences(context, gson);
    }

    @Provides
    @Singleton
    PingUtils providePingUtils() {
        return new PingUtils();
    }

    /**
     * Because the repository holds the singleton DAO and Preferences, it works on the same storage
     * as every other injectee.
     */
    @Provides
    @Singleton
    Repository provideRepository(@ApplicationContext Context context,
                                 ApiService apiService,
                                 VpnDao vpnDao,
                                 Preferences preferences,
                                 OkHttpClient client) {
        return new RepositoryImpl(context, apiService, vpnDao, preferences, client);
    }
}
