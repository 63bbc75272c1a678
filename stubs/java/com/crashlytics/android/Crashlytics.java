// Stand-in for Crashlytics (no crash-reporting service, no network): a kit to hand to
// Fabric.with; logged exceptions go to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
