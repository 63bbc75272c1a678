/*
 * Handles the navigation screen's user actions, and when a view binds, decides whether to ask for
 * an update or show the banner. bindView loads ad settings from preferences when a static flag
 * allows it, and otherwise from the repository in the background. Either path stores the settings
 * and, if the navigation activity is visible, compares the minimum version to a fixed version or
 * checks the banner for non-PRO users. Static flags on App are shared with other code:
 * HANDLE_SETTINGS enables the cached path, and each banner display clears SHOW_TRY_PRO, so no
 * further banner shows while it stays false.
 */
package com.alvanix.free.feature.naviagation;

import android.util.Log;

import com.alvanix.free.App;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.pojo.AdSettings;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.base.BasePresenter;
import com.alvanix.free.util.DateUtils;
import com.alvanix.free.util.Rx2Utils;

public class NavigationPresenterImpl extends BasePresenter<NavigationView> implements NavigationPresenter {

    private static final String TAG = "NavigationPresenterImpl";

    private final Repository repository;
    private final SettingPreferences preferences;

    public NavigationPresenterImpl(Repository repository, SettingPreferences preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }

    @Override
    public void bindView(NavigationView view) {
        super.bindView(view);
        loadAdSettings();
    }

    /**
     * Catches any exception, so a failure reading preferences or dates ends the check silently.
     */
    private void checkBanner() {
        try {
            AdSettings settings = preferences.adSettings();
            long lastBannerShow = preferences.lastBannerShow();
            long firstLaunch2 = preferences.firstLaunch2();

            // Finding stored settings enables the cached path in loadAdSettings for later binds.
            if (settings != null) {
                App.HANDLE_SETTINGS = true;
            }

            // The window argument is one less than showBannerDays, so a value of 3 passes 2 to
            // isLastDays.
            if (DateUtils.isLastDays(firstLaunch2, settings.getShowBannerDays() - 1)) {
                // A showBannerAlways value of 1 shows the banner whatever the last show time;
                // otherwise it shows only on a new day since lastBannerShow. Both branches require
                // SHOW_TRY_PRO and clear it before showing.
                if (settings != null && settings.getShowBannerAlways() == 1 && App.SHOW_TRY_PRO) {
                    App.SHOW_TRY_PRO = false;
                    showBanner();

                } else if (DateUtils.isNewDay(lastBannerShow) && App.SHOW_TRY_PRO) {
                    App.SHOW_TRY_PRO = false;
                    showBanner();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBanner() {
        // The time is recorded only when the screen was actually shown, so a detached view leaves
        // the daily check untouched.
        if (isViewAttached()) {
            view.showBannerScreen();
            preferences.putLastBannerShow(System.currentTimeMillis());
        }
    }

    private void loadAdSettings() {
        try {
            // Cached settings are used only once HANDLE_SETTINGS is set; an exception or null
            // settings fall through to the repository load.
            if (App.HANDLE_SETTINGS) {
                AdSettings settings = preferences.adSettings();
                if (settings != null) {
                    handleSettingsResult(settings);
                    return;
                }
            }

        } catch (Exception e) {
            //do nothing
        }

        // Errors are only logged, so the screen then gets no settings handling.
        cd.add(repository.loadAdSettings()
                .compose(Rx2Utils.runSingleInBackground())
                .subscribe(this::handleSettingsResult, e -> Log.d(TAG, e.toString())));
    }

    private void handleSettingsResult(AdSettings settings) {
        // Settings are saved before the visibility check, so they are cached even when nothing is
        // shown.
        preferences.put(settings);
        if (!App.IS_NAVIGATION_ACTIVITY_VISIBLE)
            return;
        // Example: with minVersion 1.7, 1.7 > 1.63 and the update message shows; with minVersion
        // 1.63 the banner check runs instead. If the view is detached, the else branch runs even
        // when minVersion is higher.
        String version = "1.63";
        double minVersion = settings.getMinVersion();
        double ver = Double.parseDouble(version);
        if (minVersion > ver && isViewAttached()) {
            view.showUpdateMessage();

        } else {
            // PRO subscribers skip the banner check entirely.
            if (repository.loadSubscriptionStatus() != Status.PRO)
                checkBanner();
        }
    }

    @Override
    public void onShareActionClick() {
        view.shareAppLink();
    }

    @Override
    public void onServerListItemClick() {
        if (isViewAttached()) {
            view.openServerListScreen();
        }
    }

    @Override
    public void onFeedbackItemClick() {
        if (isViewAttached()) {
            view.showFeedbackDialog();
        }
    }

    @Override
    public void onRemoveAdItemClick() {
        if (isViewAttached()) {
            view.openRemoveAdScreen();
        }
    }

    @Override
    public void onSupportUsItemClick() {
        if (isViewAttached()) {
            view.showSupportUsDialog();
        }
    }

    @Override
    public void onSettingItemClick() {
        if (isViewAttached()) {
            view.openSettingScreen();
        }
    }

    @Override
    public void onSendFeedbackClick(String msg) {

        // Both the success and failure callbacks check the view first, because they may arrive
        // after it has detached.
        cd.add(repository.sendFeedback(msg)
                .compose(Rx2Utils.runCompletableInBackground())
                .subscribe(() -> {
                    if (isViewAttached()) {
                        view.showSuccessFeedbackMessage();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void onConnectionItemClick() {
        if (isViewAttached()) {
            view.openConnectionScreen();
        }
    }
}
