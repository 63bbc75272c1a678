/*
 * Sells subscriptions through the Play billing library: it fills price labels, starts a purchase
 * when a button is tapped and, once a purchase succeeds, saves PRO status and relaunches the app
 * from the splash screen. When the view is created, the presenter is bound, which starts its
 * private-server count. The billing client is then built with this fragment as its purchase
 * listener. Once connected, it queries both subscription ids and writes each price into the
 * matching label. Purchase results arrive separately, in onPurchasesUpdated.
 */
package com.alvanix.free.feature.removead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.alvanix.free.R;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.base.BaseFragment;
import com.alvanix.free.feature.splash.SplashActivity;
import com.alvanix.free.injection.qualifier.ActivityContext;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RemoveAdFragment extends BaseFragment implements RemoveAdView,
    PurchasesUpdatedListener {

  @BindView(R.id.fragment_remove_add_one_month_price_text) TextView tvOneMonthPrice;
  @BindView(R.id.fragment_remove_add_six_month_price_text) TextView tvSixMonthPrice;
  @BindView(R.id.fragment_remove_add_two_server_text) TextView tvPrivateServers;

  @Inject RemoveAdPresenter presenter;
  @Inject Repository repository;
  @ActivityContext @Inject Context context;

  /**
   * Created in initBilling and used by orderSubscription, so it stays null until onViewCreated has
   * run.
   */
  BillingClient mBillingClient;

  /**
   * Read from string resources in initBilling and used both to build the detail query and to match
   * each returned sku to its label.
   */
  String oneMonthId;
  String sixMonthId;

  private static final String TAG = "RemoveAdFragment";

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_remove_ad, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter.bindView(this);
    initBilling();
  }

  private void initBilling() {
    oneMonthId = getString(R.string.one_month_subscription_id);
    sixMonthId = getString(R.string.six_month_subscription_id);

    mBillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .build();
    // startConnection is asynchronous, and prices are requested only when setup reports OK; on any
    // other code the labels keep their layout text.
    mBillingClient.startConnection(new BillingClientStateListener() {
      @Override public void onBillingSetupFinished(@BillingResponse int billingResponseCode) {
        if (billingResponseCode == BillingResponse.OK){
          List<String> skuList = new ArrayList<>();
          skuList.add(oneMonthId);
          skuList.add(sixMonthId);
          SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
          params.setSkusList(skuList).setType(SkuType.SUBS);
          mBillingClient.querySkuDetailsAsync(params.build(),
              (responseCode, skuDetailsList) -> {
                if (responseCode == BillingResponse.OK) {
                  for (SkuDetails skuDetails : skuDetailsList) {
                    String sku = skuDetails.getSku();
                    String price = skuDetails.getPrice();
                    // Results can arrive after the view binding's unbind has set the label fields
                    // to null, and unbind clears all three together. Checking one label is
                    // therefore enough, and it ends the loop instead of writing to cleared fields.
                    if (tvOneMonthPrice == null) return;
                    // A blank price leaves its label untouched, and a sku matching neither id is
                    // ignored.
                    if (TextUtils.isEmpty(price)){
                      continue;
                    }
                    if (oneMonthId.equals(sku)) {
                      tvOneMonthPrice.setText(price);
                    } else if (sixMonthId.equals(sku)) {
                      tvSixMonthPrice.setText(price);
                    }
                  }
                }
              });
        }
      }
      @Override public void onBillingServiceDisconnected() {

      }
    });
  }

  @OnClick(R.id.fragment_remove_add_one_month_button) public void onMonthButtonClick() {
    orderSubscription(oneMonthId);
  }

  @OnClick(R.id.fragment_remove_add_six_month_button) public void onSixMonthButtonClick() {
    orderSubscription(sixMonthId);
  }

  @OnClick(R.id.fragment_remove_add_seven_free_days_button) public void onTrialButtonClick() {
    orderSubscription(oneMonthId);
  }

  /**
   * launchBillingFlow needs an Activity, so the injected context is cast. The returned code is
   * only logged; the purchase outcome comes back through onPurchasesUpdated.
   */
  private void orderSubscription(String subscriptionId) {
    BillingFlowParams purchaseParams =
        BillingFlowParams.newBuilder()
            .setSku(subscriptionId).setType(SkuType.SUBS)
            .build();
    int responseCode = mBillingClient.launchBillingFlow((Activity) context, purchaseParams);
    Log.d(TAG, "launchBillingFlow " + " responseCode = " + responseCode);
  }

  /**
   * isAdded stops a late purchase callback from starting activities once the fragment has left its
   * activity. The splash screen is started before the current activity finishes.
   */
  private void restartApp() {
    if (isAdded()) {
      Intent intent = new Intent(context, SplashActivity.class);
      startActivity(intent);
      ((Activity) context).finish();
    }
  }

  /**
   * Any OK result with at least one purchase marks the user PRO, whichever sku was bought.
   * Cancellations, error codes, and null or empty lists change nothing.
   */
  @Override public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
    Log.d(TAG, "onPurchasesUpdated " + " responseCode = " + responseCode);
    if (responseCode == BillingResponse.OK && purchases != null && purchases.size() > 0) {
      repository.saveSubscriptionStatus(Status.PRO);
      restartApp();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    presenter.unbindView();
  }

  @Override public void showPrivateServersAmount(Integer amount) {
    // The amount fills the placeholder in the private_servers format string; the presenter never
    // sends a count of zero.
    tvPrivateServers.setText(String.format(getString(R.string.private_servers), amount));
  }

  @Override public void closeDialogLoading() {

  }

  @Override public void showNetworkError() {

  }

  @Override public void showDialogError() {

  }

  @Override public void showDialogLoading() {

  }
}
