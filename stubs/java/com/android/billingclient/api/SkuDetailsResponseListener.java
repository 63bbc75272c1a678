// Stand-in for Google Play Billing's SkuDetailsResponseListener (no real billing): gets the
// answer of a price query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(@BillingClient.BillingResponse int responseCode, List<SkuDetails> skuDetailsList);
}
