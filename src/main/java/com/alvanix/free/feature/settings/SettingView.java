/*
 * Display callbacks the settings presenter drives: open the server picker, set the default-server
 * label, and set each of the four checkbox states.
 */
package com.alvanix.free.feature.settings;

import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.feature.base.BaseView;

import java.util.List;

public interface SettingView extends BaseView {
    void showServerList(List<Server> servers);

    void showDefaultServer(Server server);

    void showStartServer(boolean startServer);

    void showFindMinClientsServer(boolean findMinClientsServer);

    void showPingServer(boolean pingServer);

    void showDisconnectNotify(boolean disconnectNotify);
}
