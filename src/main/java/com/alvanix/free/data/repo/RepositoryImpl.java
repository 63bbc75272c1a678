/*
 * Implements Repository over ApiService network calls, a Room cache reached through VpnDao, and
 * Preferences. The server list comes from the network when the last load is more than a day old
 * and from the cache otherwise; each network load rewrites the cache and its timestamp. The list,
 * config and settings loads share one fallback scheme: retry once, then swap in an api service for
 * a reserve base URL. The static App.isRetry flag and the usedReserveApi field track how far that
 * scheme has gone.
 */
package com.alvanix.free.data.repo;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alvanix.free.App;
import com.alvanix.free.Preferences;
import com.alvanix.free.data.api.ApiService;
import com.alvanix.free.data.api.ConfigResponse;
import com.alvanix.free.data.local.VpnDao;
import com.alvanix.free.data.pojo.AdSettings;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Status;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryImpl implements Repository {


    private static final String TAG = "RepositoryImpl";

    private final Context context;
    /**
     * Not final because changeBaseUrl replaces it, after which every method here calls the reserve
     * host.
     */
    private ApiService apiService;
    private final VpnDao vpnDao;
    private final Preferences preferences;
    private final OkHttpClient client;
    /**
     * Only changeBaseUrl sets this, and nothing here clears it, so the switch to the reserve
     * happens at most once per instance.
     */
    private boolean usedReserveApi = false;

    public RepositoryImpl(Context context, ApiService apiService, VpnDao vpnDao, Preferences preferences, OkHttpClient client) {
        this.context = context;
        this.apiService = apiService;
        this.vpnDao = vpnDao;
        this.preferences = preferences;
        this.client = client;
    }

    @Override
    public Flowable<List<Server>> loadServerList() {
        return Flowable.fromCallable(() -> {
            // Example: a last load 25 hours ago is 90,000,000 ms old, more than the 86,400,000 ms
            // in a day, so the list is fetched remotely; anything under a day uses the cached Room
            // stream.
            long lastTime = preferences.loadLastLoadTime();
            // For update new list of servers every 24 hours
            return (new Date()).getTime() - lastTime > TimeUnit.DAYS.toMillis(1);
        }).flatMap(needNewServers -> {
            return needNewServers ? remoteServerList() : localServerList();
        });

    }

    private Flowable<List<Server>> remoteServerList() {

        return apiService.loadServers().toFlowable()
                .onErrorResumeNext(throwable -> {
                    // On the first failure the recursive call retries with this same error
                    // handler; App.isRetry is static, so loadServerConfig and loadAdSettings share
                    // this flag.
                    if (!App.isRetry) {
                        App.isRetry = true;
                        return remoteServerList();
                    } else {
                        if (!usedReserveApi) {
                            // On the second failure the code switches to the reserve api and tries
                            // once more, and an error there reaches the subscriber; once the
                            // reserve is already in use, the error passes straight through.
                            changeBaseUrl();
                            return apiService.loadServers().toFlowable();
                        } else {
                            return Flowable.error(throwable);
                        }
                    }
                })
                .doOnNext(newServers -> {
                    // Runs after a successful attempt above: it replaces the whole cached table,
                    // then stamps the load time that loadServerList checks.
                    vpnDao.removeServers();
                    vpnDao.insert(newServers);
                    preferences.saveLastLoadTime((new Date()).getTime());
                });
    }

    private void changeBaseUrl() {
        // Clearing the flag gives calls against the reserve api their own first retry.
        App.isRetry = false;
        apiService = new Retrofit.Builder()
                .baseUrl("https://reserve-api.example/api/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);

        usedReserveApi = true;
    }

    private Flowable<List<Server>> localServerList() {
        return vpnDao.loadServers();
    }

    @Override
    public Single<String> loadServerConfig(String serverIp) {

        // Here the first retry calls loadConfig directly, so a failure of that retry is not
        // handled again and leaves App.isRetry true for the next caller. first("") yields the
        // first config, or an empty string if the stream emits nothing.
        return apiService.loadConfig(serverIp)
                .onErrorResumeNext(throwable -> {
                    if (!App.isRetry) {
                        App.isRetry = true;
                        return apiService.loadConfig(serverIp);
                    } else {
                        if (!usedReserveApi) {
                            changeBaseUrl();
                            return apiService.loadConfig(serverIp);
                        } else {
                            return Flowable.error(throwable);
                        }
                    }
                })
                .map(ConfigResponse::getConfig)
                .first("");
    }

    @SuppressLint("CheckResult")
    @Override
    public void updatePing(List<Server> servers) {

        // Fire-and-forget: on the io scheduler, it writes each server's signal (not its ping) to
        // the row with its ip, and drops the returned Disposable.
        Flowable.fromIterable(servers).subscribeOn(Schedulers.io())
                .subscribe(server -> vpnDao.update(server.getSignal(), server.getIp()));

    }

    @Override
    public void saveSubscriptionStatus(Status status) {
        preferences.saveSubscriptionStatus(status);
    }

    @Override
    public Status loadSubscriptionStatus() {
        return preferences.loadSubscriptionStatus();
    }


    @Override
    public Completable sendFeedback(String summary) {
        return apiService.feedback(summary);
    }

    @Override
    public Single<AdSettings> loadAdSettings() {
        return apiService.settings()
                .onErrorResumeNext(throwable -> {
                    // Same scheme as remoteServerList: a recursive retry, then one attempt on the
                    // reserve api, then the error.
                    if (!App.isRetry) {
                        App.isRetry = true;
                        return loadAdSettings();
                    } else {
                        if (!usedReserveApi) {
                            changeBaseUrl();
                            return apiService.settings();
                        } else {
                            return Single.error(throwable);
                        }
                    }
                })
                ;
    }


}
