/*
 * Offers the one-month subscription through Google Play Billing. onCreate connects a BillingClient
 * with this activity as the purchase listener; the try button launches the subscription flow and
 * the close button finishes. When Play reports a successful purchase, onPurchasesUpdated stores
 * PRO status in the repository and restarts from the splash screen, so the app opens again with
 * the new status.
 */
package com.alvanix.free.feature.banner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alvanix.free.R;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.splash.SplashActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The try-PRO screen: the try button buys the one-month subscription, the close button leaves.
 */
public class BannerActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    @Inject
    Repository repository;

    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the repository is set before any restored state
        // reaches the activity.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);

        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        // Both callbacks are empty, so the try button does not wait for setup to finish and
        // nothing reacts to a disconnect.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingResponse int billingResponseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // The SKU comes from a string resource, and SUBS marks it as a subscription rather than a
        // one-time product.
        findViewById(R.id.activity_banner_try_button).setOnClickListener(v ->
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                        .setSku(getString(R.string.one_month_subscription_id))
                        .setType(SkuType.SUBS)
                        .build()));
        findViewById(R.id.activity_banner_close_button).setOnClickListener(v -> finish());
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // Any OK response with at least one purchase counts as PRO; the purchases themselves are
        // not inspected. A cancelled flow comes back with another code and leaves the screen open.
        if (responseCode == BillingResponse.OK && purchases != null && purchases.size() > 0) {
            repository.saveSubscriptionStatus(Status.PRO);
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }
}
