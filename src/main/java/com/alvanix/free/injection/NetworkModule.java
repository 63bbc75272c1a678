/*
 * Builds the network stack: an OkHttpClient, the base URL, a Retrofit instance that returns RxJava
 * 2 types and parses JSON with the shared Gson, and the ApiService made from that instance. Each
 * provider takes the previous one's result as input, so the client and base URL flow into Retrofit
 * and Retrofit flows into ApiService.
 */
package com.alvanix.free.injection;

import android.content.Context;

import com.alvanix.free.data.api.ApiService;
import com.alvanix.free.injection.qualifier.ApplicationContext;
import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkModule {

    /**
     * The system property "api.base.url" points the app at another backend; otherwise
     * ApiService.BASE_URL is used.
     */
    static final String KEY_BASE_URL = "api.base.url";

    @Provides
    OkHttpClient provideClient(@ApplicationContext Context context) {
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    String provideBaseUrl() {
        // Because of @Singleton this is read once per graph, and setting the property after the
        // first request has no effect. With the property unset, ApiService.BASE_URL is returned.
        return System.getProperty(KEY_BASE_URL, ApiService.BASE_URL);
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client, String baseUrl, Gson gson) {
        // Retrofit's baseUrl rejects a URL whose path does not end in "/", so an override through
        // the system property must end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
