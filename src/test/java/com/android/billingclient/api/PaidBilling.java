package com.android.billingclient.api;

/**
 * Test side of the billing stand-in: makes its purchases succeed (pay) or be refused again (reset).
 */
public class PaidBilling {

    public static void pay() {
        BillingClient.testPurchase = new Purchase();
    }

    public static void reset() {
        BillingClient.testPurchase = null;
    }
}
