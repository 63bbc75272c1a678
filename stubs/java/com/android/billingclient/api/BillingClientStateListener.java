// Stand-in for Google Play Billing's BillingClientStateListener (no real billing): told how the
// billing setup ended.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode);

    void onBillingServiceDisconnected();
}
