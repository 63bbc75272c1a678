// Stand-in for Google Play Billing's SkuDetails (no real billing): a product id with its price.
// The stand-in BillingClient never hands one out.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
