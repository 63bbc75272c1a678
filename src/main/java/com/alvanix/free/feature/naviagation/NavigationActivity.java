/*
 * Hosts the main screen: a drawer menu that swaps four feature fragments into one container, a
 * toolbar share action, and the dialogs and intents behind the NavigationView methods. ButterKnife
 * click handlers report to the NavigationPresenter, which is bound in onCreate and unbound in
 * onDestroy; the open...Screen and show... methods exist for it to call back. The activity also
 * injects its child fragments, reacts to two timer intent actions, shows interstitial ads to
 * non-PRO users and keeps App.IS_NAVIGATION_ACTIVITY_VISIBLE in step with its lifecycle.
 */
package com.alvanix.free.feature.naviagation;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvanix.free.App;
import com.alvanix.free.Preferences;
import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.pojo.AdSettings;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.dialog.DialogLoading;
import com.alvanix.free.feature.banner.BannerActivity;
import com.alvanix.free.feature.dashboard.DashboardFragment;
import com.alvanix.free.feature.removead.RemoveAdFragment;
import com.alvanix.free.feature.serverlist.ServerListFragment;
import com.alvanix.free.feature.settings.SettingFragment;
import com.alvanix.free.util.DateUtils;
import com.alvanix.free.util.HomeWatcher;
import com.alvanix.free.util.OnHomePressedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import javax.inject.Inject;

public class NavigationActivity extends AppCompatActivity implements HasSupportFragmentInjector, NavigationView,
        DashboardFragment.OnFragmentInteractionListener {

    private static final String TAG = "NavigationActivity";

    /**
     * The colour is ARGB with alpha 0x3E, so the highlight on the selected drawer item is
     * translucent.
     */
    private static final int BACKGROUND_SELECTED_ITEM_COLOR = Color.parseColor("#3E9AACB9");

    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_CONFIG = "config";

    /**
     * Intent actions handled by checkAction, on a new intent and on the resume after launch.
     */
    public static final String ACTION_REFRESH_TIMER = "action_refresh_timer";
    public static final String ACTION_REFRESH_TIMER_NOTIFICATION = "action_refresh_timer_notification";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.activity_navigation_version_navigation_view)
    TextView tvVersion;

    @BindView(R.id.activity_navigation_server_list_item)
    TextView tvServerListItem;

    @BindView(R.id.activity_navigation_remove_ad_item)
    TextView tvRemoveAdItem;

    @BindView(R.id.activity_navigation_settings_item)
    TextView tvSettingItem;

    @BindView(R.id.activity_navigation_connection_item)
    TextView tvConnectionItem;

    /**
     * Dagger fills this from the map of factories bound by modules such as
     * FragmentBuilder_BindDashboardFragment. supportFragmentInjector returns it so child fragments
     * can inject themselves.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    NavigationPresenter presenter;

    @Inject
    Repository repository;

    @Inject
    SettingPreferences preferences;

    /**
     * The drawer item that is currently highlighted. It stays null until showStartFragment or a
     * navigation click sets it.
     */
    private View selectedItem;

    private boolean closeApp = false;

    private HomeWatcher mHomeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate. Injected fields, the fragment injector among them,
        // must exist before restored fragments attach and ask for injection.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // Binding comes after setContentView so the BindView fields resolve against the inflated
        // layout. initDrawer, showVersion and initMenu below rely on those fields.
        ButterKnife.bind(this);


        // Starts the Mobile Ads SDK with the app id from resources before any ad is requested.
        MobileAds.initialize(this,
                getString(R.string.admob_id));
        initDrawer();
        showVersion();
        initMenu();
        initAd();
        // The presenter keeps this view until onDestroy calls unbindView.
        presenter.bindView(this);

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // previous fragment into the container, and replacing it here would throw that fragment
        // away.
        if (savedInstanceState == null) {
            showStartFragment();
        }
        // Points the VPN library's log cache at the app cache directory.
        VpnStatus.initLogCache(getApplicationContext().getCacheDir());


        // Cleared again by the home-key watcher and by onPause, onStop and onUserLeaveHint; set
        // again by onResume.
        App.IS_NAVIGATION_ACTIVITY_VISIBLE = true;
        // The watcher started here is stopped in onDestroy.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                App.IS_NAVIGATION_ACTIVITY_VISIBLE = false;
            }

            @Override
            public void onHomeLongPressed() {
                App.IS_NAVIGATION_ACTIVITY_VISIBLE = false;
            }
        });
        mHomeWatcher.startWatch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkAction(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.IS_NAVIGATION_ACTIVITY_VISIBLE = true;
        // Checks the launching intent; its action is then cleared, so it runs on one resume only.
        checkAction(getIntent());
        getIntent().setAction(null);
    }

    private void initAd() {
    }

    /**
     * A null intent or a null action returns at once. The two action strings differ, so at most
     * one branch runs: a plain refresh resets the timer straight away, while the notification
     * action asks the user first.
     */
    private void checkAction(Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        if (intent.getAction().equals(ACTION_REFRESH_TIMER)) {
            refreshTimer();
        }
        if (intent.getAction().equals(ACTION_REFRESH_TIMER_NOTIFICATION)) {
            showResetTimerDialog();
        }
    }

    /**
     * The timer is reset only if the fragment now in the container is the dashboard. The
     * CLEAR_NOTIFICATION request to OpenVPNService is sent in every case.
     */
    private void refreshTimer() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof DashboardFragment) {
            ((DashboardFragment) fragment).resetTimer();
        }
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction(OpenVPNService.CLEAR_NOTIFICATION);
        startService(intent);
    }

    /**
     * Yes runs the same refresh as ACTION_REFRESH_TIMER; No only dismisses the dialog.
     */
    private void showResetTimerDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.reset_timer_notification_title))
                .setMessage(getString(R.string.reset_timer_notification_text))
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    refreshTimer();
                    dialogInterface.dismiss();
                })
                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Shows the plain dashboard and highlights the connection item directly, without clearing an
     * old one, since nothing is selected yet on a fresh start.
     */
    private void showStartFragment() {
        replaceFragment(new DashboardFragment());
        tvTitle.setText(R.string.connection_title);
        selectedItem = tvConnectionItem;
        selectedItem.setBackgroundColor(BACKGROUND_SELECTED_ITEM_COLOR);
    }

    private void showVersion() {
        // append keeps any prefix text the layout already puts in the version view. The same
        // string appears in the feedback email subject.
        tvVersion.append("1.63");
    }

    private void initDrawer() {
        // The toggle links the toolbar's drawer icon to the drawer. syncState sets the icon to
        // match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    private void initMenu() {
        toolbar.inflateMenu(R.menu.navigation);
        // Returns true only for the share item, to mark it handled; other ids get false and fall
        // through to default handling.
        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_share) {
                presenter.onShareActionClick();
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. The default back behaviour runs only when the drawer
        // is already closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The presenter decides what happens for each item. The clicked view is then highlighted and
     * the drawer closed, whatever the presenter did.
     */
    @OnClick({R.id.activity_navigation_server_list_item,
            R.id.activity_navigation_remove_ad_item,
            R.id.activity_navigation_settings_item,
            R.id.activity_navigation_connection_item})
    public void onNavigationClick(TextView view) {
        switch (view.getId()) {
            case R.id.activity_navigation_server_list_item:
                presenter.onServerListItemClick();
                break;
            case R.id.activity_navigation_remove_ad_item:
                presenter.onRemoveAdItemClick();
                break;
            case R.id.activity_navigation_settings_item:
                presenter.onSettingItemClick();
                break;
            case R.id.activity_navigation_connection_item:
                presenter.onConnectionItemClick();
                break;
        }
        changeSelectedNavigationItem(view);
        drawer.closeDrawer(Gravity.START);
    }

    /**
     * Clears the old highlight before moving it. The open...Screen methods call this too, so the
     * same view may be passed twice and simply stays highlighted.
     */
    private void changeSelectedNavigationItem(View selectedItem) {
        if (this.selectedItem != null) {
            this.selectedItem.setBackgroundColor(Color.TRANSPARENT);
        }
        this.selectedItem = selectedItem;
        this.selectedItem.setBackgroundColor(BACKGROUND_SELECTED_ITEM_COLOR);
    }

    @OnClick(R.id.activity_navigation_support_us_item)
    public void onSupportUsClick() {
        presenter.onSupportUsItemClick();
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick(R.id.activity_navigation_feedback_item)
    public void onFeedbackClick() {
        presenter.onFeedbackItemClick();
        drawer.closeDrawer(Gravity.START);
    }

    /**
     * A failed commit, such as one made after the state has been saved, is swallowed. The
     * container then keeps its old fragment.
     */
    private void replaceFragment(Fragment fragment) {
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Unlike the other screens, this one also offers an interstitial. It passes false to
     * showAdWithServerSettings, so no path in that method finishes the app.
     */
    @Override
    public void openServerListScreen() {
        replaceFragment(new ServerListFragment());
        tvTitle.setText(R.string.server_list_upper);
        changeSelectedNavigationItem(tvServerListItem);
        showAdWithServerSettings(false);
    }

    @Override
    public void openRemoveAdScreen() {
        replaceFragment(new RemoveAdFragment());
        tvTitle.setText(R.string.remove_ad_upper);
        changeSelectedNavigationItem(tvRemoveAdItem);
    }

    @Override
    public void openSettingScreen() {
        replaceFragment(new SettingFragment());
        tvTitle.setText(R.string.setting_upper);
        changeSelectedNavigationItem(tvSettingItem);
    }

    /**
     * Stops the home watcher started in onCreate. It then detaches the presenter so it no longer
     * calls into this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHomeWatcher.stopWatch();
        presenter.unbindView();
    }

    @Override
    public void showSupportUsDialog() {
        new SupportUsDialog(this).show();
    }

    @Override
    public void showNetworkError() {
        try {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Any dialog under the "Dialog" tag is dismissed first, so a new loading dialog replaces an
     * earlier one. Both overloads use that tag, and closeDialogLoading looks it up.
     */
    @Override
    public void showDialogLoading() {
        try {
            closeDialogLoading();
            DialogLoading dialog = DialogLoading.newInstance(R.string.app_name);
            dialog.show(getSupportFragmentManager().beginTransaction(), "Dialog");
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Same as the overload above, but with the caller's string resource as the message instead of
     * the app name.
     */
    public void showDialogLoading(int message) {
        try {
            closeDialogLoading();
            DialogLoading dialog = DialogLoading.newInstance(message);
            dialog.show(getSupportFragmentManager().beginTransaction(), "Dialog");
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void closeDialogLoading() {
        try {
            // Looks up the shared "Dialog" tag; when nothing is there, the method does nothing.
            DialogFragment old = (DialogFragment)
                    getSupportFragmentManager().findFragmentByTag("Dialog");
            if (old != null) {
                old.dismiss();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Closes the loading dialog first. Pressing OK then finishes the activity, so this error ends
     * the screen.
     */
    @Override
    public void showDialogError() {
        try {
            closeDialogLoading();
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.error_receive_data_from_server)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    })
                    .show();
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void showFeedbackDialog() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", getString(R.string.email_address), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format("Tap2free feedback. Version %s", "1.63"));
        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
    }

    @Override
    public void openConnectionScreen() {
        replaceFragment(new DashboardFragment());
        tvTitle.setText(R.string.connection_title);
        changeSelectedNavigationItem(tvConnectionItem);
    }

    @Override
    public void shareAppLink() {
        // startActivity throws ActivityNotFoundException when no app accepts plain text; the catch
        // swallows it.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.market_link));
            intent.setType("text/plain");
            startActivity(intent);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void showSuccessFeedbackMessage() {
        Toast.makeText(this, R.string.success_feedback, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBannerScreen() {
        // The flag is set before BannerActivity starts, so it is already true when that screen
        // runs.
        App.HANDLE_SETTINGS = true;
        startActivity(new Intent(this, BannerActivity.class));
    }

    @Override
    public void showUpdateMessage() {
        // The only button opens this package's store page; the dialog can still be dismissed
        // without one.
        new AlertDialog.Builder(this)
                .setMessage(R.string.update_application_text)
                .setPositiveButton(R.string.update_now, (dialogInterface, i) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))))
                .show();
    }

    /**
     * Goes through onNavigationClick so the presenter, the highlight and the drawer all behave as
     * if the remove-ad item had been tapped.
     */
    @Override
    public void onGetProAccountClick() {
        onNavigationClick(tvRemoveAdItem);
    }

    /**
     * Returns true only when a loaded ad was shown to a non-PRO user. If the ad exists but is not
     * loaded yet, a load starts and false is returned. PRO users and a null ad get false and no
     * load.
     */
    @Override
    public boolean showInterstitialAd() {
        Log.d("showInterstitialAd", "--------");
        if (App.interstitialAd != null && App.interstitialAd.isLoaded()
                && Status.PRO != repository.loadSubscriptionStatus()) {
            App.interstitialAd.show();
            // Set after each show, this listener replaces any earlier one on the shared ad object,
            // including one set by showAdWithServerSettings. Closing the ad then loads the next
            // one.
            App.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    App.interstitialAd.loadAd(App.getAdRequest());
                }
            });
            return true;
        } else {
            if (App.interstitialAd != null && !App.interstitialAd.isLoaded()
                    && Status.PRO != repository.loadSubscriptionStatus()) {
                App.interstitialAd.loadAd(App.getAdRequest());
            }
            return false;
        }
    }

    /**
     * Passes the server address to the dashboard through its factory method instead of the
     * no-argument constructor.
     */
    public void openConnectionScreen(String serverIp) {
        replaceFragment(DashboardFragment.newInstance(serverIp));
        tvTitle.setText(R.string.connection_title);
        changeSelectedNavigationItem(tvConnectionItem);
    }

    @Override
    protected void onStop() {
        App.IS_NAVIGATION_ACTIVITY_VISIBLE = false;
        // Each stop sets this flag back to true; nothing in this class sets it false.
        App.FIRST_DASHBOARD_VIEW = true;
        super.onStop();
    }

    @Override
    protected void onPause() {
        App.IS_NAVIGATION_ACTIVITY_VISIBLE = false;
        super.onPause();
    }

    @Override
    protected void onUserLeaveHint() {
        App.IS_NAVIGATION_ACTIVITY_VISIBLE = false;
        super.onUserLeaveHint();
    }

    /**
     * Settings and the first-launch value are read fresh on each call. If DateUtils.isLastDays
     * returns false for the first launch and connectAdsDay - 1 (connectAdsDay 3 passes 2), no ad
     * is shown. Otherwise the ad shows only when connectAds is 1 and the user is not PRO. With
     * needFinish true, each path ends in finishActivity, on the ad path once the ad closes; with
     * false, a closed ad triggers a reload.
     */
    public void showAdWithServerSettings(boolean needFinish) {
        try {
            Preferences pref = new Preferences(this);
            AdSettings adSettings = new SettingPreferences(this, new Gson()).adSettings();
            if (!DateUtils.isLastDays(pref.firstLaunch(), adSettings.getConnectAdsDay() - 1)) {
                if (needFinish) finishActivity();
            } else {
                if (adSettings != null && adSettings.getConnectAds() == 1
                        && repository.loadSubscriptionStatus() != Status.PRO) {
                    App.interstitialAd.show();
                    // Replaces any listener that showInterstitialAd set on the same shared ad, so
                    // only the close behaviour chosen here runs.
                    App.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            if (needFinish) {
                                finishActivity();
                            } else {
                                App.interstitialAd.loadAd(App.getAdRequest());
                            }
                        }
                    });
                } else {
                    if (needFinish) finishActivity();
                }
            }
        } catch (Exception e) {
            // Any exception above still leads to finishing when needFinish is set. A failure
            // inside that finish is ignored.
            try {
                if (needFinish) finishActivity();
            } catch (Exception e1) {
            }
        }

    }

    /**
     * System.exit ends the whole process, not just this activity.
     */
    private void finishActivity() {
        System.exit(0);
        finish();
    }
}
