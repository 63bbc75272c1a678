// Stand-in for Google Mobile Ads' MobileAds (no real ads, no network): initialising only logs;
// the rewarded video instance is a fresh stand-in RewardedVideoAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static final String TAG = "MobileAds";

    public static void initialize(Context context, String applicationId) {
        Log.d(TAG, "initialize " + applicationId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
