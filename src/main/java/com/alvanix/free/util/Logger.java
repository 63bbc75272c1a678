/*
 * Turns an ad load error code into an AdException that names the ad type and the matching
 * AdRequest code, and sends it to Crashlytics as a non-fatal report. Each case builds its own
 * message and then breaks.
 */
package com.alvanix.free.util;

import com.crashlytics.android.Crashlytics;
import com.alvanix.free.AdException;
import com.google.android.gms.ads.AdRequest;

public class Logger {
    public static void logAdException(String type, int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                // For example, type "banner" with the internal-error code yields "banner
                // ERROR_CODE_INTERNAL_ERROR".
                Crashlytics.logException(new AdException(String.format("%s ERROR_CODE_INTERNAL_ERROR", type)));
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                Crashlytics.logException(new AdException(String.format("%s ERROR_CODE_INVALID_REQUEST", type)));
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                Crashlytics.logException(new AdException(String.format("%s ERROR_CODE_NETWORK_ERROR", type)));
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                Crashlytics.logException(new AdException(String.format("%s ERROR_CODE_NO_FILL", type)));
                break;
            // Codes outside the four handled ones are logged as "Not defined", with neither the
            // type nor the numeric code.
            default:
                Crashlytics.logException(new AdException("Not defined"));
        }
    }
}
