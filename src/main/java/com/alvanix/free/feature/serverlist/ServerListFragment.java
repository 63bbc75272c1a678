/*
 * Screen that lists servers, forwards user actions to the presenter, and sells a one-month
 * subscription through Play Billing. onViewCreated builds the adapter, creates a billing client
 * with this fragment as its purchase listener, and then binds the presenter, which loads data and
 * calls back into the ServerListView methods here. onDestroyView unbinds the presenter. A
 * successful purchase saves PRO status in the repository and restarts the app from SplashActivity.
 * Navigation and the loading dialog are handed to the host NavigationActivity.
 */
package com.alvanix.free.feature.serverlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.alvanix.free.R;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.base.BaseFragment;
import com.alvanix.free.feature.naviagation.NavigationActivity;
import com.alvanix.free.feature.splash.SplashActivity;
import com.alvanix.free.injection.qualifier.ActivityContext;

import java.util.List;

import javax.inject.Inject;

public class ServerListFragment extends BaseFragment implements ServerListView, PurchasesUpdatedListener {

    @BindView(R.id.fragment_server_list_recycler_view)
    RecyclerView rv;

    @BindView(R.id.fragment_server_list_progress_bar)
    ProgressBar pb;

    @ActivityContext
    @Inject
    Context context;

    @Inject
    ServerListPresenter presenter;

    @Inject
    Repository repository;

    /**
     * SKU of the subscription, read from string resources in initBilling and used when the billing
     * flow is launched.
     */
    private String oneMonthId;
    private ServerListAdapter adapter;

    private BillingClient mBillingClient;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_server_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapter and billing client are set up before the presenter binds, because binding starts
        // a load that calls showList, and the pro button uses mBillingClient.
        initRecyclerView();
        initBilling();
        presenter.bindView(this);
    }

    private void initRecyclerView() {
        adapter = new ServerListAdapter(new ServerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Server server) {
                // The presenter decides where the click leads. The interstitial is shown for every
                // server whose status is not PRO, even when the presenter sends the user to the
                // remove-ad screen. Cast or host failures are printed and ignored.
                presenter.onItemClick(server);
                try {
                    if (server.getStatus() != Status.PRO) {
                        ((NavigationActivity) getActivity()).showInterstitialAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.fragment_server_list_get_pro_account_button)
    public void onGetProAccountButtonClick() {
        presenter.onGetProAccountButtonClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here stops the presenter from calling into a view whose bound widgets are
        // gone.
        presenter.unbindView();
    }

    @Override
    public void showList(List<Server> items) {
        adapter.setItems(items);
    }

    @Override
    public void showProgress(boolean isShowed) {
        pb.setVisibility(isShowed ? View.VISIBLE : View.GONE);
        // The list becomes INVISIBLE rather than GONE while loading, so it keeps its layout space
        // under the progress bar.
        rv.setVisibility(isShowed ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showGetProAccountDialog() {
        // Builds a subscription purchase for oneMonthId. launchBillingFlow needs an Activity, so
        // the injected activity context is cast. The outcome arrives later in onPurchasesUpdated.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSku(oneMonthId)
                .setType(BillingClient.SkuType.SUBS)
                .build();
        mBillingClient.launchBillingFlow((Activity) context, billingFlowParams);
    }

    @Override
    public void openRemoveAdScreen() {
        ((NavigationActivity) getActivity()).openRemoveAdScreen();
    }

    @Override
    public void openDashboardScreen(String ip) {
        ((NavigationActivity) getActivity()).openConnectionScreen(ip);
    }

    @Override
    public void showGetProMessage() {
        showToast(context, R.string.activate_pro);
    }

    @Override
    public void showNetworkError() {
        showToast(context, R.string.network_error);
    }

    @Override
    public void showDialogError() {

    }

    @Override
    public void showDialogLoading() {
        // Host failures are swallowed, for example a NullPointerException when getActivity returns
        // null after the fragment detaches.
        try {
            ((NavigationActivity) getActivity()).showDialogLoading(R.string.loading_server_list);
        } catch (Exception e) {

        }
    }

    @Override
    public void closeDialogLoading() {
        try {
            ((NavigationActivity) getActivity()).closeDialogLoading();
        } catch (Exception e) {

        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // Only an OK response with at least one purchase grants PRO. For example, a cancel, an
        // error code, or OK with an empty list leaves the stored status unchanged.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            if (purchases.size() > 0) {
                repository.saveSubscriptionStatus(Status.PRO);
                restartApp();
            }
        }
    }

    private void restartApp() {
        // The isAdded check guards the restart, because Fragment.startActivity throws when the
        // fragment is not attached. The new task starts at SplashActivity and the current activity
        // finishes.
        if (isAdded()) {
            startActivity(new Intent(context, SplashActivity.class));
            ((Activity) context).finish();
        }
    }

    private void initBilling() {
        oneMonthId = getString(R.string.one_month_subscription_id);
        // This fragment is passed as the PurchasesUpdatedListener, which is how onPurchasesUpdated
        // receives purchase results.
        mBillingClient = BillingClient.newBuilder(context).setListener(ServerListFragment.this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
}
