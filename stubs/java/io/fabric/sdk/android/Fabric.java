// Stand-in for Fabric (no crash-reporting service, no network): starting it only logs the kits
// it is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {
    private static final String TAG = "Fabric";

    public static void with(Context context, Object... kits) {
        Log.d(TAG, "with " + Arrays.toString(kits));
    }
}
