/*
 * Data operations the app depends on: the server list and a server's config as reactive streams,
 * signal updates, the stored subscription status, sending feedback, and ad settings.
 */
package com.alvanix.free.data.repo;

import com.alvanix.free.data.pojo.AdSettings;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Status;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface Repository {

    Flowable<List<Server>> loadServerList();

    Single<String> loadServerConfig(String serverIp);

    void updatePing(List<Server> servers);

    void saveSubscriptionStatus(Status status);

    Status loadSubscriptionStatus();

    Completable sendFeedback(String summary);

    Single<AdSettings> loadAdSettings();
}
