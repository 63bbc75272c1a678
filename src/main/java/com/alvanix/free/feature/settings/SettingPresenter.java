/*
 * Actions the settings screen sends to its presenter: a server pick, the picker button, and four
 * checkbox toggles that each carry the new checked state.
 */
package com.alvanix.free.feature.settings;

import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.feature.base.Presenter;

public interface SettingPresenter extends Presenter<SettingView> {

    void onServerItemClick(Server server);

    void onStartupCheckBoxClick(boolean isChecked);

    void onPingServerCheckBoxClick(boolean isChecked);

    void onMinClientsCheckBoxClick(boolean isChecked);

    void onDefaultServerButtonClick();

    void onDisconnectNotifyCheckBoxClick(boolean isChecked);

}
