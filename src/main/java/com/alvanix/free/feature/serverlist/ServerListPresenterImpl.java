/*
 * Drives the server list screen. Binding a view starts a background load from the repository and
 * then reads the saved subscription status. The loading dialog and progress bar are toggled around
 * the load. Row clicks compare the stored subscription status with the server's status to choose
 * between the upsell path and the connection screen.
 */
package com.alvanix.free.feature.serverlist;

import com.alvanix.free.App;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.base.BasePresenter;
import com.alvanix.free.util.Rx2Utils;

public class ServerListPresenterImpl extends BasePresenter<ServerListView> implements ServerListPresenter {

    private final Repository repository;

    private Status subscriptionStatus;

    public ServerListPresenterImpl(Repository repository) {
        this.repository = repository;
    }

    @Override
    public void bindView(ServerListView view) {
        super.bindView(view);
        loadServerList();
        subscriptionStatus = repository.loadSubscriptionStatus();
    }

    private void loadServerList() {
        try {
            // This call is not guarded by isViewAttached, so any failure is swallowed here.
            view.showDialogLoading();
        } catch (Exception e) {

        }
        App.isRetry = false;
        cd.add(repository.loadServerList().compose(Rx2Utils.runFlowableInBackground())
                .doOnSubscribe(subscription -> {
                    if (isViewAttached()) {
                        this.view.showProgress(true);
                    }
                    try {
                        view.closeDialogLoading();
                    } catch (Exception e) {

                    }

                })
                .subscribe(list -> {
                    // The dialog close is attempted even if the view has detached. The list and
                    // progress bar update only while a view is attached.
                    try {
                        view.closeDialogLoading();
                    } catch (Exception e) {

                    }
                    if (isViewAttached()) {
                        this.view.showList(list);
                        view.showProgress(false);
                    }
                }, throwable -> {
                    // On failure the progress bar hides and a network error toast shows, and the
                    // list keeps whatever it held before.
                    if (isViewAttached()) {
                        this.view.showProgress(false);
                        this.view.showNetworkError();
                    }
                }));
    }

    @Override
    public void onGetProAccountButtonClick() {
        if (isViewAttached()) {
            view.showGetProAccountDialog();
        }
    }

    @Override
    public void onItemClick(Server server) {
        if (!isViewAttached()) {
            return;
        }
        // Only a FREE subscriber tapping a non-FREE server is blocked. For example, FREE with PRO
        // gets the message and the remove-ad screen, while FREE with FREE, or a PRO subscriber
        // with any server, goes to the connection screen.
        if (subscriptionStatus == Status.FREE && server.getStatus() != Status.FREE) {
            view.showGetProMessage();
            view.openRemoveAdScreen();
        } else {
            // The chosen server is stored in static App fields before the connection screen opens
            // with its IP.
            App.resumeServer = server;
            App.showResumeServer = true;
            view.openDashboardScreen(server.getIp());
        }
    }
}
