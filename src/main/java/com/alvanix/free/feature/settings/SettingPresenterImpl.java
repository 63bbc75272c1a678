/*
 * Loads saved settings into the settings view and saves the changes it reports. bindView reads the
 * subscription status, then each preference, then starts an asynchronous server-list load whose
 * filter reads that status, so the status must be loaded first. The servers and defaultServer
 * fields link the loads to the click handlers: the picker opens only after servers holds at least
 * one entry. Each setting change is written straight to SettingPreferences.
 */
package com.alvanix.free.feature.settings;

import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.base.BasePresenter;
import com.alvanix.free.util.Rx2Utils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class SettingPresenterImpl extends BasePresenter<SettingView> implements SettingPresenter {


    /**
     * Starts empty, so the picker button does nothing until a load succeeds; each load replaces
     * the list rather than merging.
     */
    private List<Server> servers = new ArrayList<>();
    /**
     * Null when no server is saved; the first listed server is then shown in the label but not
     * saved.
     */
    private Server defaultServer;
    private Status subscriptionStatus;
    private final Repository repository;
    private final SettingPreferences preferences;


    public SettingPresenterImpl( Repository repository,  SettingPreferences preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }

    @Override
    public void bindView(SettingView view) {
        super.bindView(view);
        // Must run before loadServerList, whose filter reads subscriptionStatus.
        loadSubscriptionStatus();
        loadSettings();
        loadServerList();
    }

    private void loadSubscriptionStatus() {
        subscriptionStatus = repository.loadSubscriptionStatus();
    }

    private void loadSettings() {
        loadServer();
        loadStartServer();
        loadPingServer();
        loadFindMinClientsServer();
        loadDisconnectNotify();
    }

    private void loadStartServer() {
        boolean startVpn = preferences.startVpn();
        if (isViewAttached()) {
            view.showStartServer(startVpn);
        }
    }

    private void loadServer() {
        defaultServer = preferences.server();
        if (defaultServer != null && isViewAttached()) {
            view.showDefaultServer(defaultServer);
        }
    }
    private void loadFindMinClientsServer() {
        boolean findMinClientsServer = preferences.findMinClientsServer();
        if (isViewAttached()) {
            view.showFindMinClientsServer(findMinClientsServer);
        }
    }


    private void loadPingServer() {
        boolean pingServer = preferences.pingServer();
        if (isViewAttached()) {
            view.showPingServer(pingServer);
        }
    }

    private void loadDisconnectNotify() {
        boolean disconnectNotify = preferences.disconnectNotify();
        if (isViewAttached()) {
            view.showDisconnectNotify(disconnectNotify);
        }
    }

    private void loadServerList() {
        try {
            view.showDialogLoading();
        }catch (Exception e){

        }
        // first takes the repository's first emitted list, or an empty list if the stream ends
        // without one. A PRO subscriber keeps every server; otherwise only FREE servers pass, so a
        // list of one FREE and one non-FREE server becomes just the FREE one.
        cd.add(repository.loadServerList()
                .first(new ArrayList<>())
                .flatMap(serverList -> Flowable.fromIterable(serverList)
                        .filter(server -> Status.PRO == subscriptionStatus || Status.FREE == server.getStatus())
                        .toList()
                )
                .compose(Rx2Utils.runSingleInBackground())
                .subscribe(servers -> {
                    this.servers = servers;

                    // With nothing saved, the label falls back to the first allowed server; an
                    // empty filtered list leaves it unchanged.
                    if (defaultServer == null && !servers.isEmpty() && isViewAttached()) {
                        Server server = servers.get(0);
                        view.showDefaultServer(server);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.showNetworkError();
                    }
                })
        );
    }

    @Override
    public void onDefaultServerButtonClick() {
        // An empty list (still loading, failed, or all filtered out) makes the button a no-op.
        if (isViewAttached() && !servers.isEmpty()) {
            view.showServerList(servers);
        }
    }

    @Override
    public void onServerItemClick(Server server) {

        preferences.put(server);
        if (isViewAttached()) {
            view.showDefaultServer(server);
        }
    }

    @Override
    public void onStartupCheckBoxClick(boolean isChecked) {
        // The boolean overload of put holds the startup setting, read back through startVpn in
        // loadStartServer.
        preferences.put(isChecked);
    }

    @Override
    public void onPingServerCheckBoxClick(boolean isChecked) {
        preferences.putPingServer(isChecked);
    }


    @Override
    public void onMinClientsCheckBoxClick(boolean isChecked) {
        preferences.putFindMinClientsServer(isChecked);
    }

    @Override
    public void onDisconnectNotifyCheckBoxClick(boolean isChecked) {
        preferences.putDisconnectNotify(isChecked);
    }
}
