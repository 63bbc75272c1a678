package com.alvanix.free.util;

import android.content.Context;

public class ConfigUtils {

    /**
     * True from a smallest screen width of 600dp, where the _sw600 drawables are used.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
