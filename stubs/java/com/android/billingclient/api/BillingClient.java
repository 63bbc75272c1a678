// Stand-in for Google Play Billing's BillingClient (no real billing, no network): it answers
// unpaid. Setup, price queries and purchases all report BILLING_UNAVAILABLE, posted to the main
// thread; prices come back empty and purchases null. Only a test in this package can make a
// purchase succeed, through testPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;

public class BillingClient {
    private static final String TAG = "BillingClient";

    // Set only by tests: launchBillingFlow then answers OK with this purchase.
    static Purchase testPurchase;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    public @interface BillingResponse {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(BillingResponse.BILLING_UNAVAILABLE));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        Log.d(TAG, "querySkuDetailsAsync " + params.type + " " + params.skusList + ": billing unavailable");
        handler.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.BILLING_UNAVAILABLE,
                Collections.emptyList()));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = testPurchase;
        if (purchase != null) {
            handler.post(() -> listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase)));
            return BillingResponse.OK;
        }
        Log.d(TAG, "launchBillingFlow " + params.type + " " + params.sku + ": billing unavailable");
        handler.post(() -> listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null));
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
