// Stand-in for Google Play Billing's Purchase (no real billing): a completed purchase; the app
// reads nothing from it. Only code in this package (a test) can make one.
package com.android.billingclient.api;

public class Purchase {
    Purchase() {
    }
}
