/*
 * Shows the settings screen: a default-server label, four checkboxes and a button that opens a
 * server picker. Each user change goes to the injected presenter, which saves it, and the
 * presenter pushes saved values back through the show methods. The presenter is bound in
 * onViewCreated and unbound in onDestroyView, so it only drives the view between those calls. The
 * ping-server and min-clients boxes are kept mutually exclusive: checking one unchecks the other
 * and saves both states.
 */
package com.alvanix.free.feature.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.free.R;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.feature.base.BaseFragment;
import com.alvanix.free.feature.naviagation.NavigationActivity;
import com.alvanix.free.injection.qualifier.ActivityContext;
import com.alvanix.free.view.ServerListDialog;

import java.util.List;

import javax.inject.Inject;

public class SettingFragment extends BaseFragment implements SettingView {

    @Inject
    SettingPresenter presenter;
    @ActivityContext
    @Inject
    Context context;

    @BindView(R.id.fragment_setting_server_name)
    TextView tvServerName;
    @BindView(R.id.fragment_setting_connect_to_startup_cb)
    CheckBox cbStartup;
    @BindView(R.id.fragment_setting_ping_server_cb)
    CheckBox cbPingServer;
    @BindView(R.id.fragment_setting_min_clients_cb)
    CheckBox cbMinClients;
    @BindView(R.id.fragment_setting_disconnect_notify_cb)
    CheckBox cbDisconnectNotify;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding before any listener is attached means the presenter's initial setChecked calls
        // restore saved values without writing them straight back to preferences.
        presenter.bindView(this);

        cbStartup.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onStartupCheckBoxClick(isChecked));
        // When ping is switched on while min-clients is checked, min-clients is cleared and false
        // is saved here by hand, because min-clients only has a click listener and setChecked does
        // not fire it.
        cbPingServer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && cbMinClients.isChecked()) {
                cbMinClients.setChecked(false);
                presenter.onMinClientsCheckBoxClick(false);
            }
            presenter.onPingServerCheckBoxClick(isChecked);

        });
        // A click listener, not a checked-change listener, so this runs only on user taps and not
        // on setChecked from the presenter or from the ping handler; clearing ping below does fire
        // ping's change listener, which saves ping as false.
        cbMinClients.setOnClickListener(v -> {
            presenter.onMinClientsCheckBoxClick(cbMinClients.isChecked());
            if (cbMinClients.isChecked() && cbPingServer.isChecked()) {
                cbPingServer.setChecked(false);
            }
        });
        cbDisconnectNotify.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onDisconnectNotifyCheckBoxClick(isChecked));

    }

    /**
     * Casts the host to NavigationActivity; any exception, such as a detached fragment or another
     * host type, is ignored.
     */
    @Override
    public void closeDialogLoading() {
        try {
            ((NavigationActivity) getActivity()).closeDialogLoading();
        } catch (Exception e){

        }
    }

    @OnClick(R.id.fragment_setting_default_server_button)
    public void onDefaultServerButtonClick() {
        presenter.onDefaultServerButtonClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unbindView();
    }

    /**
     * The dialog subclass sends the picked server to the presenter, which saves it and calls
     * showDefaultServer to update the label.
     */
    @Override
    public void showServerList(List<Server> servers) {
        (new ServerListDialog(context, servers) {
            @Override
            public void onServerItemClick(Server server) {
                presenter.onServerItemClick(server);
            }
        }).show();
    }

    @Override
    public void showDefaultServer(Server server) {
        // Expects a non-null server, since getName is called on it directly.
        tvServerName.setText(server.getName());
    }

    @Override
    public void showStartServer(boolean startServer) {
        cbStartup.setChecked(startServer);
    }

    @Override
    public void showPingServer(boolean pingServer) {
        cbPingServer.setChecked(pingServer);
    }

    @Override
    public void showFindMinClientsServer(boolean findMinClientsServer) {
        cbMinClients.setChecked(findMinClientsServer);
    }

    @Override
    public void showDisconnectNotify(boolean disconnectNotify) {
        cbDisconnectNotify.setChecked(disconnectNotify);

    }

    @Override
    public void showDialogLoading() {
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showDialogError() {

    }
}
