package com.alvanix.free.feature.dashboard;

import android.os.RemoteException;

import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.feature.base.Presenter;

public interface DashboardPresenter extends Presenter<DashboardView> {

    /**
     * Binds the view with the ip of the server to show, as chosen in the server list.
     */
    void bindView(DashboardView view, String ip);

    void onFailConnectToServer(RemoteException e);

    void onSelectServerButtonClick();

    void onDisconnectButtonClick();

    void onConnectButtonClick();

    void onServerItemClick(Server server);

    /**
     * fromUser tells whether the reset came from a tap or was started by other code.
     */
    void onResetButtonClick(boolean fromUser);

    void onCheckIpButtonClick();

    void onMinButtonClick();

    void onRadarButtonClick();

    void onCancelConnection();

    void onRewarded();

}
