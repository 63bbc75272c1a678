/*
 * Sets up the process: it initialises the mobile ads SDK and Crashlytics, has Dagger fill the
 * activity and service injectors, then starts loading one interstitial and one rewarded video ad.
 * Ad objects, the application context and many flags are public or package statics, so any code in
 * the process can read or change them without holding an App instance. The interstitial loader
 * retries once through its own failure listener by calling itself again.
 */
package com.alvanix.free;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.injection.DaggerAppComponent;
import com.alvanix.free.util.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

/**
 * Satisfies the Dagger Android injector interfaces by handing back the two dispatchers injected in
 * onCreate.
 */
public class App extends MultiDexApplication implements HasActivityInjector, HasServiceInjector {

    public static boolean IS_NAVIGATION_ACTIVITY_VISIBLE;
    public static final String URL_SOL = "tap2free";

    public static boolean SHOW_TRY_PRO = true;



    public static boolean HANDLE_SERVERS;
    public static boolean HANDLE_SETTINGS;

    public static Server resumeServer;
    public static boolean isRetry;

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    @Inject
    DispatchingAndroidInjector<Service> serviceInjector;

    public static InterstitialAd interstitialAd;

    public static RewardedVideoAd rewardedVideoAd;

    public static boolean showResumeServer;

    public static boolean connected;

    static Context context;

    public static boolean REWARDED_VIDEO_RELOADED;

    /**
     * Set while the single retry of a failed interstitial load is pending, and cleared by a
     * successful load.
     */
    public static boolean INTERSTITIAL_RELOADED;
    public static boolean FIRST_DASHBOARD_VIEW = true;
    public static boolean cancelConnection;

    @Override
    public void onCreate() {
        super.onCreate();

        // The ads SDK is initialised with the app id from resources before either ad loader below
        // runs.
        MobileAds.initialize(this,getResources().getString(R.string.admob_id));
        Fabric.with(this, new Crashlytics());


        // Keeps the application context in a static so it outlives any activity.
        context = this;

        // Injection has to finish here, because activityInjector and serviceInjector simply return
        // these fields and would be null before it.
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this);

        initInterstitialAd(this);

        initRewardedVideoAd(this);


    }

    public static void initInterstitialAd(Context context) {
        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
            interstitialAd.loadAd(getAdRequest());

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A shown interstitial cannot be shown again, so closing it starts a fresh
                    // load for the next show.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A successful load resets the retry flag, so a later failure gets its own
                    // retry.
                    INTERSTITIAL_RELOADED = false;

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                    // Retry loading once before reporting the failure
                    try {
                        if (INTERSTITIAL_RELOADED) Logger.logAdException("interstitialAd", errorCode);
                        else {
                            INTERSTITIAL_RELOADED = true;
                            // The retry replaces the static field with a new InterstitialAd and
                            // listener. For example, the first failure sets the flag and reloads;
                            // if that load also fails, the flag is still true and the error is
                            // logged.
                            initInterstitialAd(context);
                        }
                    } catch (Exception e) {
                        // If the retry itself throws, the original error code is logged instead.
                        Logger.logAdException("interstitialAd", errorCode);
                    }

                }
            });

        } catch (Exception e) {
        }

    }

    public static void initRewardedVideoAd(Context context) {
        try {
            // Any exception from the lookup or the load is swallowed, so the field can keep its
            // previous value, or null if it was never set.
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

            rewardedVideoAd.loadAd(context.getResources().getString(R.string.video_ad_unit_id), getAdRequest());
        } catch (Exception e) {
        }
    }

    /**
     * Plain request with no targeting, used for the initial loads of both ad types.
     */
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }

    public static int BANNER_RELOADED_COUNT;
    public static int BANNER_RELOADED_MAX_COUNT = 3;
}
