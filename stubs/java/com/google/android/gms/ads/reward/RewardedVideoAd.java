// Stand-in for Google Mobile Ads' RewardedVideoAd (no real ads, no network): every load succeeds;
// a shown video plays through at once: opened, started, completed, rewarded, closed. Callbacks
// are posted to the main thread and reach the listener set at that time.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        handler.post(() -> {
            loaded = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdOpened();
        });
        handler.post(() -> {
            if (listener != null) listener.onRewardedVideoStarted();
        });
        handler.post(() -> {
            if (listener != null) listener.onRewardedVideoCompleted();
        });
        handler.post(() -> {
            if (listener != null) listener.onRewarded(new RewardItem());
        });
        handler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdClosed();
        });
    }

    // Nothing plays in the background, so there is nothing to pause or resume.
    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    // Drops the listener, the loaded video and any callback not yet delivered; a later loadAd
    // loads again.
    public void destroy(Context context) {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
    }
}
