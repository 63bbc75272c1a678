/*
 * Presenter contract for the server list screen: the two user actions the fragment forwards, on
 * top of the base bind and unbind.
 */
package com.alvanix.free.feature.serverlist;

import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.feature.base.Presenter;

public interface ServerListPresenter extends Presenter<ServerListView> {

    void onGetProAccountButtonClick();

    void onItemClick(Server server);
}
