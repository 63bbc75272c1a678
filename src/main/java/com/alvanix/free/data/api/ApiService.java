/*
 * Declares the Retrofit endpoints as RxJava types: the server list and ad settings arrive as a
 * Single, the config for one server IP as a Flowable, and feedback is sent as a query parameter
 * and reported only as completion or error.
 */
package com.alvanix.free.data.api;

import com.alvanix.free.data.pojo.AdSettings;
import com.alvanix.free.data.pojo.Server;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    String BASE_URL = "https://api.primary.example/api/";
    String RESERVE_URL = "https://api.backup.example/api/";

    @GET("servers")
    Single<List<Server>> loadServers();

    @GET("server")
    Flowable<ConfigResponse> loadConfig(@Query("ip") String ip);

    @GET("settings")
    Single<AdSettings> settings();

    @GET("feedback")
    Completable feedback(@Query("message") String message);
}
