/*
 * Declares the screen operations DashboardPresenterImpl calls: progress indicators, the server
 * display and list, connection state, ads, rate-us, the rest-time timer and user messages.
 */
package com.alvanix.free.feature.dashboard;

import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Signal;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.feature.base.BaseView;

import java.util.List;

public interface DashboardView extends BaseView {

    void showPingProgress(boolean active);

    /**
     * The presenter passes App.connected.
     */
    void showConnection(Boolean isConnected);

    /**
     * Can receive null when findServer finds no FREE server for a FREE user.
     */
    void showServer(Server server);

    void showServerList(List<Server> servers);

    /**
     * forceClear receives App.cancelConnection. config is null on every disconnect call and
     * carries the loaded server config on connect.
     */
    void startConnected(boolean isConnected, boolean forceClear, String config) ;

    void showAdBanner();

    void showRateUsScreen();

    void showServerProgress(boolean active);

    void showGetProMessage();

    void showCantConnectSelectServerMessage();

    void showVideoAd();

    /**
     * Receives each value from the VPN timer stream while the presenter is subscribed to it.
     */
    void showTimeRestTime(long restTime);

    void openUrl(String url);

    void openRemoveAdScreen();

    void showNamesByStatus(Status status);

    void showSettingAd();

    void showBetterServerMessage();

    void showDisconnectBeforePingMessage();

    void showDisconnectBeforeChooseLeastPeopleMessage();

    void showFailConnectToProServerMessage();

    void showChooseLeastPeopleMessage();

    /**
     * Receives the name of the server whose config was just loaded.
     */
    void showConnectToServerMessage(String name);

    void showSignal(Signal signal);

    void stopTimer();
}
