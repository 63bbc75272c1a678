/*
 * Drives the dashboard screen: binding a view reads the subscription status and saved settings,
 * subscribes to the VPN connection and timer streams, and loads the server list and ad settings in
 * the background, adding each subscription to cd. The chosen server lives in `server`, which
 * handleServerList fills from the first source that applies: resume server, passed ip, ping
 * results, least-people start server, then the first allowed server. Connecting loads the chosen
 * server's config by ip and hands it to the view through startConnected. Much state is shared
 * through static App flags such as connected, cancelConnection, resumeServer and showResumeServer,
 * which other screens and later binds also read.
 */
package com.alvanix.free.feature.dashboard;

import android.os.CountDownTimer;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.alvanix.free.App;
import com.alvanix.free.Preferences;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.VpnStatusProvider;
import com.alvanix.free.data.pojo.AdSettings;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.base.BasePresenter;
import com.alvanix.free.util.DateUtils;
import com.alvanix.free.util.PingUtils;
import com.alvanix.free.util.Rx2Utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DashboardPresenterImpl extends BasePresenter<DashboardView> implements DashboardPresenter {


    private static final String TAG = "DashboardPresenterImpl";

    /**
     * Only used by onCheckIpButtonClick, which asks the view to open it.
     */
    private static final String CHECK_IP_URL = "http://myip.vpn-provider.example/";

    private final Repository repository;

    private final Preferences preferences;
    private final SettingPreferences settingPreferences;
    private final PingUtils pingUtils;

    /**
     * Saved server from settings, read only when no ip was passed; checkBetterPing swaps it for
     * the pinged copy with the same ip and saves that copy.
     */
    private Server defaultServer;
    /**
     * Target of onConnectButtonClick; it stays null when nothing has been chosen, which makes
     * connect clicks return early.
     */
    private Server server;

    /**
     * Starts empty, so onSelectServerButtonClick and the check in loadAdSetting do nothing until
     * handleServerList stores the loaded list.
     */
    private List<Server> servers = new ArrayList<>();

    /**
     * Set only by the two-argument bindView; a non-empty value skips the saved settings and makes
     * handleServerList select the server with this ip.
     */
    private String ip;
    /**
     * One-shot auto-connect flag, cleared by the first "disconnected" event from the connection
     * stream.
     */
    private boolean startVpn;
    private boolean pingServer;
    private Status subscriptionStatus;
    /**
     * Null until loadAdSettings succeeds; handleServerList and showSettingAd both check for null.
     */
    private AdSettings adSettings;
    private boolean findMinClientsServer;

    //banner ad
    private CountDownTimer timer = new CountDownTimer(5 * 1000, 100) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        // Runs once, 5000 ms (5 * 1000) after start; the 100 ms ticks do nothing, and the banner
        // is skipped if the view was detached meanwhile.
        @Override
        public void onFinish() {
            if (isViewAttached()) {
                view.showAdBanner();
            }
        }
    };

    public DashboardPresenterImpl(Repository repository, PingUtils pingUtils, SettingPreferences settingPreferences, Preferences preferences) {
        this.repository = repository;
        this.pingUtils = pingUtils;
        this.settingPreferences = settingPreferences;
        this.preferences = preferences;
    }

    @Override
    public void bindView(DashboardView view) {
        super.bindView(view);
        init();
    }

    @Override
    public void bindView(DashboardView view, String ip) {
        super.bindView(view);
        // Assigned before init because loadSettings and handleServerList read it.
        this.ip = ip;
        init();
    }

    /**
     * Subscription status is read first because the PRO check at the end uses it; a null status is
     * not PRO, so the VPN timer and banner still start.
     */
    private void init() {
        loadSubscriptionStatus();
        subscribeConnectionVpnEvent();
        loadSettings();
        loadServerList();
        if (Status.PRO != subscriptionStatus) {
            subscribeTimerVpn();
            startBannerTimer();
        }
    }

    @Override
    public void onCancelConnection() {
        // handleConfigResponse reads this flag and disconnects instead of connecting when a config
        // arrives after cancelling.
        App.cancelConnection = true;
    }

    /**
     * banner ad
     */
    private void startBannerTimer() {
        timer.start();
    }

    private void loadSubscriptionStatus() {
        subscriptionStatus = repository.loadSubscriptionStatus();
        if (isViewAttached() && subscriptionStatus != null) {
            view.showNamesByStatus(subscriptionStatus);
        }
    }

    private void loadSettings() {
        // When an ip was passed, no saved server or start flags are read, so startVpn, pingServer
        // and findMinClientsServer stay false. The ad settings are loaded either way.
        if (TextUtils.isEmpty(ip)) {
            loadServer();
            loadStartServer();
            loadPingServer();
            loadFindMinClientsServer();
        }
        loadAdSetting();
    }

    private void loadStartServer() {
        startVpn = settingPreferences.startVpn();
    }

    private void loadPingServer() {
        pingServer = settingPreferences.pingServer();
    }

    private void loadFindMinClientsServer() {
        findMinClientsServer = settingPreferences.findMinClientsServer();
    }

    /*
     * Load ad settings
     * */
    private void loadAdSetting() {
        // Any exception from the view call is ignored, so the ad settings still load.
        try {
            view.showDialogLoading();
        }catch (Exception e){}

        cd.add(repository.loadAdSettings()
                .compose(Rx2Utils.runSingleInBackground())
                .subscribe(
                        adSettings -> {
                            App.HANDLE_SETTINGS = true;
                            try {
                                view.closeDialogLoading();
                            }catch (Exception e){}
                            this.adSettings = adSettings;

                            // Ad settings and the server list load at the same time; this branch
                            // only acts if the list arrived first, otherwise handleServerList
                            // makes the choice. It re-applies the current `server` when a resume
                            // server is set.
                            if (!servers.isEmpty() && !App.connected) {
                                if (App.resumeServer != null && App.showResumeServer) {
                                    onServerItemClick(server);
                                }else if (App.FIRST_DASHBOARD_VIEW && findMinClientsServer) {
                                    findServerWithLeastNumberPeople();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure an error dialog is shown and the throwable logged;
                                // exceptions from either call are ignored.
                                try {
                                    view.showDialogError();
                                    Crashlytics.logException(throwable);
                                }catch (Exception e){}
                            }
                        }
                ));
    }

    private void loadServer() {
        defaultServer = settingPreferences.server();
        // The saved server becomes the target only when a view is attached.
        if (defaultServer != null && isViewAttached()) {
            server = defaultServer;
            view.showServer(defaultServer);
        }
    }

    /**
     * When the timer stream completes, the connection is marked closed, the view is told, and this
     * method subscribes again so the next session's timer is followed; each round adds another
     * disposable to cd.
     */
    private void subscribeTimerVpn() {
        Disposable disposable = VpnStatusProvider.subscribeVpnTimer()
                .compose(Rx2Utils.runFlowableInBackground())
                .subscribe(restTime -> {
                    if (isViewAttached()) {
                        view.showTimeRestTime(restTime);
                    }
                }, Crashlytics::logException, () -> {
                    App.connected = false;
                    if (isViewAttached()) {
                        view.startConnected(false, App.cancelConnection,null);
                    }
                    subscribeTimerVpn();
                });
        cd.add(disposable);
    }

    private void subscribeConnectionVpnEvent() {
        Disposable connectionDisposable = VpnStatusProvider.subscribeVpnConnection()
                .compose(Rx2Utils.runFlowableInBackground())
                .subscribe(isConnected -> {
                    App.connected = isConnected;
                    // Auto-connect happens at most once: with startVpn true, the first false event
                    // clears the flag and calls onConnectButtonClick, and later false events do
                    // not reconnect.
                    if (!isConnected && startVpn) {
                        Log.d(TAG, "start connection");
                        startVpn = false;
                        onConnectButtonClick();
                    }
                    if (isViewAttached()) {
                        if (isConnected) {
                            // On connect, the target becomes the server that handleConfigResponse
                            // saved with putConnectServer.
                            server = settingPreferences.connectServer();
                            view.showServer(server);
                        }
                        view.showConnection(App.connected);
                    }
                }, Crashlytics::logException);
        cd.add(connectionDisposable);
    }

    private void loadServerList() {
        // Only the first emission is used; if the source completes without one, an empty list is
        // delivered and handleServerList returns early.
        Disposable serverListDisposable = repository.loadServerList()
                .first(new ArrayList<>())
                .compose(Rx2Utils.runSingleInBackground())
                .subscribe(this::handleServerList, this::handleConfigError);
        cd.add(serverListDisposable);
    }

    private void handleServerList(List<Server> servers) {
        try {
            App.HANDLE_SERVERS = true;
            view.closeDialogLoading();
        }catch (Exception e){}

        // Stored before the attach check, so later clicks can use the list even if the view had
        // detached.
        this.servers = servers;

        if (!isViewAttached()) {
            return;
        }

        if (this.servers.isEmpty()) {
            return;
        }

        //use resume server or server ip passed to the view
        if (App.showResumeServer && App.resumeServer != null) {
            // findServerByIp selects and shows the matching list entry, but the target is then set
            // to the App.resumeServer object itself.
            findServerByIp(App.resumeServer.getIp());
            server = App.resumeServer;
            return;
        }

        if (!TextUtils.isEmpty(ip)) {
            findServerByIp(ip);
            return;
        }

        // The ping path chooses the server later, asynchronously, in checkBetterPing.
        if (pingServer && !App.connected) {
            lookNearestServer();
            return;
        }

        //use start server from ad settings, otherwise the first available one
        if (findMinClientsServer && adSettings != null && !App.connected && App.FIRST_DASHBOARD_VIEW) {
            findServerWithLeastNumberPeople();
            App.FIRST_DASHBOARD_VIEW = false;
        }

        // Fallback when nothing above chose a server; a saved default server from loadServer
        // counts as chosen.
        if (server == null) {
            findServer();
        }
    }

    /**
     * Looks up the start server ip from ad settings, the free one for FREE status and the pro one
     * otherwise (PRO or null), and stores the match as the resume server; the result is null when
     * no ip matches. Any exception, such as one from unset ad settings, is ignored and no message
     * is shown.
     */
    private void findServerWithLeastNumberPeople() {
        try {
            if (Status.FREE == subscriptionStatus) {
                App.resumeServer = findServerByIp(adSettings.getStartFreeServer());
                App.showResumeServer = true;
            } else {
                App.resumeServer = findServerByIp(adSettings.getStartProServer());
                App.showResumeServer = true;
            }
            if (isViewAttached()) {
                view.showChooseLeastPeopleMessage();
            }
        }catch (Exception e){}
    }

    /**
     * Non-FREE status, including null, takes the first list entry; FREE takes the first FREE
     * server, which is null when there is none, and that null is still passed to showServer.
     */
    private void findServer() {
        if (Status.FREE != subscriptionStatus) {
            server = servers.get(0);
        } else {
            server = getFirstFreeServer();
        }
        view.showServer(server);
    }

    private Server getFirstFreeServer() {
        for (Server server : servers) {
            if (server.getStatus() == Status.FREE) {
                return server;
            }
        }
        return null;
    }

    /**
     * Matches on exact ip equality and returns the first hit; with no hit, it returns null and
     * leaves `server` unchanged.
     */
    private Server findServerByIp(String serverIp) {
        for (Server server : servers) {
            if (server.getIp().equals(serverIp)) {
                this.server = server;
                view.showServer(server);
                return server;
            }
        }
        return null;
    }

    private void lookNearestServer() {
        if (!App.connected) {
            onRadarButtonClick();
        }
    }


    @Override
    public void onDisconnectButtonClick() {
        // Set before the attach check, so the state reads as disconnected even without a view.
        App.connected = false;
        if(isViewAttached()){
            view.startConnected(false, App.cancelConnection,null);
            view.stopTimer();

        }
    }

    @Override
    public void onConnectButtonClick() {
        if (server == null || App.connected) {
            return;
        }

        // Only PRO users may connect to non-FREE servers; a null status counts as not PRO.
        if (Status.PRO != subscriptionStatus && Status.FREE != server.getStatus()) {
            view.showFailConnectToProServerMessage();
            return;
        }
        // Reset here so that handleConfigResponse does not discard this attempt's config because
        // of an earlier cancel.
        App.cancelConnection = false;
        loadServerConfig();
    }

    /**
     * The progress indicator is shown on subscribe and hidden after either success or error.
     */
    private void loadServerConfig() {
        Disposable configDisposable = repository.loadServerConfig(server.getIp())
                .compose(Rx2Utils.runSingleInBackground())
                .doOnSubscribe(disposable -> {
                    if (isViewAttached()) {
                        view.showServerProgress(true);
                    }
                })
                .doAfterTerminate(() -> {
                    if (isViewAttached()) {
                        view.showServerProgress(false);
                    }
                })
                .subscribe(this::handleConfigResponse, this::handleConfigError);
        cd.add(configDisposable);
    }

    private void handleConfigError(Throwable throwable) {
        Crashlytics.logException(throwable);
        if (isViewAttached()) {
            view.showNetworkError();
        }
        onDisconnectButtonClick();
    }

    /**
     * Order after a config arrives: start the connection with the config, show the server name,
     * save the server (the connection stream reads it back on connect), then run the rate-us and
     * ad checks.
     */
    private void handleConfigResponse(String config) {
        try {
            view.closeDialogLoading();
        }catch (Exception e){}

        if (!isViewAttached()) {
            return;
        }

        if (App.cancelConnection) {
            onDisconnectButtonClick();
            return;
        }

        view.startConnected(true, App.cancelConnection,config);
        view.showConnectToServerMessage(server.getName());
        settingPreferences.putConnectServer(server);
        checkRateUs();
        showSettingAd();
    }

    private void showSettingAd() {
        try {
            // Without ad settings the day rule can't be read, and the ad is shown as below.
            if (adSettings == null || DateUtils.isLastDays(preferences.firstLaunch(), adSettings.getConnectAdsDay() - 1)) {
                if(subscriptionStatus == Status.PRO)
                    return;

                if (adSettings == null || adSettings.getConnectAds() == 1) {
                    view.showSettingAd();
                    return;
                }

                // Otherwise the first start is recorded, only if the stored value is still 0.
                if (settingPreferences.firstStart() == 0L) {
                    settingPreferences.saveFirstStart();
                }
            }
        }catch (Exception e){
            try {
                e.printStackTrace();
            }catch (Exception e1){}
        }
    }

    private void checkRateUs() {
        // Runs only when the rate-us screen is enabled and the user is not PRO.
        if (!settingPreferences.showRateUsScreen() || Status.PRO == subscriptionStatus) {
            return;
        }

        // When the two-day check on first launch fails, only the timestamp is updated and nothing
        // is shown.
        if (!DateUtils.isLastDays(preferences.firstLaunch(), 2)) {
            settingPreferences.putLastRateUsShow(System.currentTimeMillis());
            return;
        }

        // Within the window, the screen is shown at most once per new day, counted from the stored
        // last show.
        if (DateUtils.isNewDay(settingPreferences.lastRateUsShow())) {
            showRateUs();
        }
    }

    private void showRateUs() {
        if (isViewAttached()) {
            view.showRateUsScreen();
            settingPreferences.putLastRateUsShow(System.currentTimeMillis());
        }
    }

    @Override
    public void onSelectServerButtonClick() {
        // The list cannot be opened while connected or before any servers have loaded.
        if (servers.isEmpty() || !isViewAttached() || App.connected) {
            return;
        }
        view.showServerList(servers);
    }

    @Override
    public void onServerItemClick(Server server) {
        // Assigned before the attach check, so a click without a view still changes the connect
        // target; onConnectButtonClick then blocks non-FREE servers for users who are not PRO.
        this.server = server;

        if(!isViewAttached())
            return;

        try {
            if (Status.PRO != subscriptionStatus && server.getStatus() != Status.FREE) {
                view.showGetProMessage();
                view.openRemoveAdScreen();
            } else {
                // Kept in App so that the next handleServerList or ad-settings callback selects it
                // again.
                App.showResumeServer = true;
                App.resumeServer = server;
                view.showServer(this.server);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onResetButtonClick(boolean isClicked) {
        // With a click, a video ad plays first and onRewarded resets the timer afterwards; without
        // one, the timer is reset at once. Nothing happens while disconnected.
        if (!App.connected) {
            return;
        }

        if (isClicked && isViewAttached()) {
            view.showVideoAd();
        } else {
            VpnStatusProvider.onResetTimer();
        }
    }

    @Override
    public void onCheckIpButtonClick() {
        if (isViewAttached()) {
            view.openUrl(CHECK_IP_URL);
        }
    }

    @Override
    public void onRadarButtonClick() {
        // The ping is only blocked when a view is attached to show the message.
        if (App.connected && isViewAttached()) {
            view.showDisconnectBeforePingMessage();
            return;
        }

        List<Server> serverList = new ArrayList<>();
        // Users who are not PRO ping only FREE servers, so the best-ping choice can never be a
        // non-FREE server.
        if (Status.PRO != subscriptionStatus) {
            for (Server server : servers) {
                if (server.getStatus() == Status.FREE) {
                    serverList.add(server);
                }
            }
        } else {
            serverList.addAll(servers);
        }

        Disposable pingDisposable = pingUtils.ping(serverList)
                .compose(Rx2Utils.runSingleInBackground())
                .doOnSubscribe(disposable -> {
                    if (isViewAttached()) {
                        view.showPingProgress(true);
                    }
                })
                .doAfterTerminate(() -> {
                    if (isViewAttached()) {
                        view.showPingProgress(false);
                    }
                })
                .subscribe(list -> {
                    // The pinged list is saved to the repository first, then the lowest ping is
                    // chosen from it.
                    this.repository.updatePing(list);
                    checkBetterPing(list);
                }, e -> Log.d(TAG, e.toString()));
        cd.add(pingDisposable);
    }

    @Override
    public void onMinButtonClick() {
        if (!App.connected) {
            // The resume server is cleared first so that the start server from ad settings
            // replaces it.
            App.resumeServer = null;
            App.showResumeServer = false;
            findServerWithLeastNumberPeople();
        } else {
            try {
                view.showDisconnectBeforeChooseLeastPeopleMessage();
            }catch (Exception e){}

        }
    }

    @Override
    public void onFailConnectToServer(RemoteException e) {
        Crashlytics.logException(e);

        if(isViewAttached()){
            view.showCantConnectSelectServerMessage();
            // The connection flag is only reset when a view is attached.
            App.connected = false;
            view.startConnected(false,App.cancelConnection,null);
        }

    }

    @Override
    public void onRewarded() {
        VpnStatusProvider.onResetTimer();
    }


    /**
     * The lowest ping wins, and the first one wins a tie because the comparison is strict; for
     * example, pings 80, 40, 40 pick the second server. An empty list sets `server` to null and
     * shows nothing.
     */
    private void checkBetterPing(List<Server> items) {
        Server bestServer = null;
        for (Server item : items) {
            if (bestServer == null || bestServer.getPing() > item.getPing()) {
                bestServer = item;
            }
            if (defaultServer != null && defaultServer.getIp().equals(item.getIp())) {
                defaultServer = item;
                settingPreferences.put(defaultServer);
            }
        }
        server = bestServer;
        if (isViewAttached() && server != null) {
            view.showServer(server);
            view.showBetterServerMessage();
        }
    }



}
