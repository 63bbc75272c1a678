/*
 * Callbacks the presenter uses to drive the server list screen: show the list and progress, start
 * the subscription purchase, show the pro message, and open the connection or remove-ad screen, in
 * addition to the BaseView operations.
 */
package com.alvanix.free.feature.serverlist;

import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.feature.base.BaseView;

import java.util.List;

public interface ServerListView extends BaseView {

    void showList(List<Server> items);

    void showProgress(boolean isShowed);

    void showGetProAccountDialog();

    void showGetProMessage();

    void openDashboardScreen(String ip);

    void openRemoveAdScreen();
}
