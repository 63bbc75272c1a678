/*
 * Drives the VPN dashboard screen as the view half of DashboardPresenter: it shows the selected
 * server, the connect and disconnect buttons, the remaining time and ads. Clicks are passed to the
 * presenter, which answers through the DashboardView callbacks such as startConnected, showServer
 * and showTimeRestTime. A connection goes startConnected, then startVpn, then onActivityResult,
 * then OpenVpnApi.startVpnInternal, and VPN state changes come back through a VpnStatus listener
 * that updates the buttons and status label. The presenter is bound in onResume and unbound in
 * onPause, and the OpenVPNService binding follows the same pair. Ad retry state is shared with the
 * rest of the app through static fields on App.
 */
package com.alvanix.free.feature.dashboard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.free.App;
import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Signal;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.base.BaseFragment;
import com.alvanix.free.feature.naviagation.NavigationActivity;
import com.alvanix.free.injection.qualifier.ActivityContext;
import com.alvanix.free.util.ConfigUtils;
import com.alvanix.free.util.Logger;
import com.alvanix.free.util.SharedPrefs;
import com.alvanix.free.util.SignalUtils;
import com.alvanix.free.view.RateUsDialog;
import com.alvanix.free.view.ServerListDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVpnApi;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class DashboardFragment extends BaseFragment implements DashboardView {

    /**
     * Key under which newInstance stores the server IP; getIp reads it back so initPresenter can
     * choose which bindView overload to call.
     */
    private static final String ARGUMENT_SERVER_IP = "argument_server_ip";
    /**
     * Request code for the VPN permission screen opened by startVpn; onActivityResult starts the
     * tunnel only when this code comes back.
     */
    public static final int REQUEST_VPN = 101;
    private static final String TAG = "DashboardFragment";

    /* Views */

    @BindView(R.id.fragment_dashboard_header_layout)
    LinearLayout llSelectedServer;
    @BindView(R.id.fragment_dashboard_ip_text_view)
    TextView tvIp;
    @BindView(R.id.fragment_dashboard_server_name_text_view)
    TextView tvServerName;
    @BindView(R.id.fragment_dashboard_flag_image)
    ImageView ivFlag;
    @BindView(R.id.fragment_dashboard_map_image_view)
    ImageView ivMap;

    @BindView(R.id.fragment_dashboard_status_text_view)
    TextView tvStatus;
    @BindView(R.id.fragment_dashboard_time_status_image)
    ImageView ivStatus;

    @BindView(R.id.fragment_dashboard_time_left_text_view)
    TextView tvLeftTime;

    /**
     * Updated both by showServer and by showSignal, each through SignalUtils with the tablet flag.
     */
    @BindView(R.id.fragment_dashboard_signal_image)
    ImageView ivSignal;
    /**
     * Shown and hidden by showServerProgress; GONE when hidden, so it takes no layout space.
     */
    @BindView(R.id.fragment_dashboard_map_progress_bar)
    ProgressBar pbMap;

    @BindView(R.id.fragment_dashboard_recycler_view)
    RecyclerView rv;

    /**
     * showConnectedStatus always gives flConnect and flDisconnect opposite visibility, so exactly
     * one of the two buttons is visible.
     */
    @BindView(R.id.fragment_dashboard_connect_button)
    FrameLayout flConnect;

    @BindView(R.id.fragment_dashboard_disconnect_button)
    FrameLayout flDisconnect;


    /**
     * Swapped with pb by showPingProgress, so either the radar icon or the spinner is visible.
     */
    @BindView(R.id.fragment_dashboard_radar_button)
    ImageView ivRadar;
    @BindView(R.id.fragment_dashboard_radar_progress_bar)
    ProgressBar pb;
    @BindView(R.id.fragment_dashboard_min)
    TextView tvMin;

    @BindView(R.id.fragment_dashboard_get_pro_button)
    TextView tvGetProButton;
    /**
     * Its label, enabled and focusable state are set by showNamesByStatus from the subscription
     * status.
     */
    @BindView(R.id.fragment_dashboard_reset_button)
    TextView tvResetButton;

    /**
     * Loaded only for non-PRO users in onViewCreated; logAdBanner shows it on load and hides it
     * once retries run out.
     */
    @BindView(R.id.fragment_dashboard_ad_view)
    com.google.android.gms.ads.AdView adView;

    /**
     * Found by findViewById in onCreateView rather than by ButterKnife; hidden while connecting
     * and shown again once the connection is up.
     */
    ImageView ivDisconnect;

    /**
     * Label of the disconnect button; whether its text contains the connecting string is how
     * onDisconnectButtonClick and the connecting timer tell that a connection is still being set
     * up.
     */
    TextView tvDisconnect;

    /* Variables */

    @Inject
    DashboardPresenter presenter;

    @Inject
    @ActivityContext
    Context context;

    @Inject
    Repository repository;

    @Inject
    SettingPreferences preferences;

    private OnFragmentInteractionListener interaction;

    /**
     * Config passed in by startConnected; onActivityResult starts the VPN only when this is
     * non-empty, so it must be set before startVpn runs.
     */
    private String config;

    /**
     * Animates the connecting label; null until startConnectingTimer first runs, which is why
     * every cancel call is wrapped in a try.
     */
    CountDownTimer connectingTimer;
    /**
     * Total run of the connecting animation in milliseconds, 60 000; when it ends, onFinish puts
     * the disconnect label back.
     */
    long connectingTimerTime = 60 * 1000;
    /**
     * Tick counter; its value modulo 3 picks one, two or three dots, so steps 0, 1, 2, 3 give 1,
     * 2, 3, 1 dots.
     */
    int connectingTimerStep = 0;
    /**
     * Connecting label read once per startConnectingTimer call and compared against the button
     * text on every tick.
     */
    String connectingText = "";

    /**
     * Set by mConnection when the service binds and cleared when it disconnects; stopVpn returns
     * early while it is null.
     */
    private OpenVPNService mService;
    /**
     * Server name from showConnectToServerMessage; the connected toast is shown only when it is
     * non-empty.
     */
    String name;

    /**
     * Kept as a field so that onDestroyView can remove the same listener instance it added.
     */
    private VpnStatus.StateListener stateListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        tvDisconnect = view.findViewById(R.id.tvDisconnect);
        ivDisconnect = view.findViewById(R.id.ivDisconnect);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // A separate SettingPreferences is built here only to seed the first-launch value:
            // when firstLaunch2 returns 0, the current time minus a fixed offset is saved. Any
            // exception is swallowed so view setup goes on.
            SettingPreferences s = new SettingPreferences(this.getActivity(), new Gson());
            if (s.firstLaunch2() == 0)
                s.saveFirstLaunch2(System.currentTimeMillis() - 87264000L);
        } catch (Exception ignored) {
        }

        // PRO users get no banner load and no ad listeners at all; every ad call below is made
        // only for other statuses.
        if (Status.PRO != repository.loadSubscriptionStatus()) {
            initVideoAd();
            adView.loadAd(App.getAdRequest());
            logAdBanner();
            initInterstitialAd();
        }

        // Every VPN state change is forwarded, but checkConnectionStatus acts only on CONNECTED
        // and NOTCONNECTED; other levels are ignored. Removed again in onDestroyView.
        stateListener = new VpnStatus.StateListener() {
            @Override
            public void updateState(String state, String logmessage, int localizedResId, VpnStatus.ConnectionStatus level) {
                checkConnectionStatus(level);
            }
        };
        VpnStatus.addStateListener(stateListener);
    }

    /**
     * View changes are posted through runOnUiThread so they run on the main thread whatever thread
     * delivers the state. A detached fragment has no activity, so the call fails, which is caught
     * and printed.
     */
    private void checkConnectionStatus(final VpnStatus.ConnectionStatus level) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (level) {
                        case LEVEL_CONNECTED:
                            try {
                                showConnectedStatus(true);
                                // App.connected is read by onResetButtonClick to decide whether
                                // the rewarded video may be offered.
                                App.connected = true;
                                if (name != null && !name.isEmpty()) {
                                    Toast toast = Toast.makeText(context, String.format(getString(R.string.connected_to), name), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    // Closes the loading dialog only when the host is a
                                    // NavigationActivity; a failed cast is ignored.
                                    try {((NavigationActivity) getActivity()).closeDialogLoading();} catch (Exception ignored) {}
                                }
                                try {
                                    // Stops the dot animation; the label is then set to disconnect
                                    // because the last tick may have left dotted connecting text
                                    // in it.
                                    connectingTimer.cancel();
                                } catch (Exception ignored) {
                                }
                                tvDisconnect.setText(getActivity().getResources().getString(R.string.disconnect));
                                ivDisconnect.setVisibility(View.VISIBLE);
                            } catch (Exception ignored) {
                            }
                            break;
                        case LEVEL_NOTCONNECTED:
                            // On NOTCONNECTED only the buttons and status change; the disconnect
                            // label and icon are left as they are.
                            showConnectedStatus(false);
                            break;

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Banner retry loop: each failure reloads until App.BANNER_RELOADED_COUNT reaches
     * App.BANNER_RELOADED_MAX_COUNT, after which the error is logged and the banner hidden. If the
     * max were 2, failures one and two reload and the third hides it. A successful load resets the
     * shared count to 0.
     */
    private void logAdBanner() {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    App.BANNER_RELOADED_COUNT = 0;
                    adView.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                try {
                    if (App.BANNER_RELOADED_COUNT >= App.BANNER_RELOADED_MAX_COUNT) {
                        Logger.logAdException("Banner", i);
                        adView.setVisibility(View.GONE);
                    } else {
                        App.BANNER_RELOADED_COUNT++;
                        adView.loadAd(App.getAdRequest());
                    }
                } catch (Exception e) {
                    // If the retry itself throws, the failure is still logged with the original
                    // error code.
                    Logger.logAdException("Banner", i);
                }
            }
        });
    }

    /**
     * Closing the interstitial both starts loading the next one and calls presenter.onRewarded, so
     * it grants the same reward as a watched video.
     */
    private void initInterstitialAd() {
        App.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                App.interstitialAd.loadAd(
                        new AdRequest.Builder().build()
                );
                presenter.onRewarded();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                App.INTERSTITIAL_RELOADED = false;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                try {
                    // Only one re-initialisation per run of failures: INTERSTITIAL_RELOADED is set
                    // after the first retry and cleared again only by a successful load.
                    if (!App.INTERSTITIAL_RELOADED) {
                        App.initInterstitialAd(context);
                        App.INTERSTITIAL_RELOADED = true;
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Starts a load and installs the general rewarded-video listener. The reset dialog replaces
     * this listener while its video plays, and its close handler calls this method again to put it
     * back.
     */
    private void initVideoAd() {
        try {
            loadRewardedVideoAd();
            App.rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

                @Override
                public void onRewardedVideoAdLoaded() {
                    App.REWARDED_VIDEO_RELOADED = false;
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    App.REWARDED_VIDEO_RELOADED = false;
                    loadRewardedVideoAd();
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    presenter.onRewarded();
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    try {
                        // The first failure in a row triggers one reload; a second consecutive
                        // failure is only logged. The flag is cleared on load, close and
                        // completion, which re-arms the retry.
                        if (App.REWARDED_VIDEO_RELOADED) {
                            Logger.logAdException("VideoAd", i);
                        } else {
                            App.REWARDED_VIDEO_RELOADED = true;
                            loadRewardedVideoAd();
                        }
                    } catch (Exception e) {
                        Logger.logAdException("VideoAd", i);
                    }
                }

                @Override
                public void onRewardedVideoCompleted() {
                    App.REWARDED_VIDEO_RELOADED = false;
                }
            });
        } catch (Exception ignored) {
        }
    }

    private void loadRewardedVideoAd() {
        // Skips the request when no ad object exists or one is already loaded, so a shown ad is
        // not replaced by a new load.
        if (App.rewardedVideoAd != null && !App.rewardedVideoAd.isLoaded())
            try {
                App.rewardedVideoAd.loadAd(getString(R.string.video_ad_unit_id), App.getAdRequest());
            } catch (Exception ignored) {
            }
    }

    /**
     * Removing the listener stops VPN state updates from reaching this view after it is gone; the
     * shared rewarded ad is also destroyed here.
     */
    @Override
    public void onDestroyView() {
        VpnStatus.removeStateListener(stateListener);
        interaction = null;
        try {
            App.rewardedVideoAd.destroy(context);
        } catch (Exception ignored) {}
        super.onDestroyView();
    }

    @Override
    public void showNetworkError() {
        showToast(context, R.string.network_error);
        try {
            // An empty KEY_ACTIVE_SERVER_CONFIG means no active server config. Every failure and
            // disconnect path writes it.
            SharedPrefs.saveStringPrefs(SharedPrefs.KEY_ACTIVE_SERVER_CONFIG, "", context);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showDialogLoading() {
        try{
            ((NavigationActivity) getActivity()).showDialogLoading(R.string.loading_server_list);
        }catch (Exception ignored){}
    }

    @Override
    public void closeDialogLoading() {
        // Logs both load flags each time, whether or not the dialog is closed.
        Log.e("closeDialogLoading","__   "+App.HANDLE_SERVERS+"      "+App.HANDLE_SETTINGS);
        try {
            // The loading dialog closes only once both the server and the settings flags are true,
            // so whichever load finishes first leaves it open.
            if (App.HANDLE_SERVERS && App.HANDLE_SETTINGS) {
                ((NavigationActivity) getActivity()).closeDialogLoading();
            }
        }catch (Exception ignored){}
    }

    @Override
    public void showDialogError() {
        try{
            ((NavigationActivity) getActivity()).showDialogError();
        }catch (Exception ignored){}
    }

    /**
     * The saved config is cleared before the presenter runs. While the label still shows the
     * connecting text, the click acts as a cancel: cancelConnection is set and the buttons
     * revert.
     */
    @OnClick(R.id.fragment_dashboard_disconnect_button)
    public void onDisconnectButtonClick() {
        try {
            SharedPrefs.saveStringPrefs(SharedPrefs.KEY_ACTIVE_SERVER_CONFIG, "", context);
        } catch (Exception ignored) {
        }
        try {
            if (tvDisconnect.getText().toString().contains(getActivity().getResources().getString(R.string.connecting))) {
                App.cancelConnection = true;
                showConnectedStatus(false);
            }
        } catch (Exception ignored) {
        }
        // Both presenter calls are made in every case, whether the click was a disconnect or a
        // cancel.
        presenter.onDisconnectButtonClick();
        presenter.onCancelConnection();
    }

    @OnClick(R.id.fragment_dashboard_connect_button)
    public void onConnectButtonClick() {
        try {
            // The connecting label must be set before the timer starts, because each tick checks
            // that the label still contains it and otherwise cancels the timer.
            tvDisconnect.setText(getActivity().getResources().getString(R.string.connecting));
            ivDisconnect.setVisibility(View.GONE);
            // The buttons swap at once, so the disconnect button is shown, acting as cancel, while
            // the connection is still being set up. A refusal by the presenter swaps them back.
            showConnectedStatus(true);
            presenter.onConnectButtonClick();
            // The animation starts after the presenter call, and startConnectingTimer cancels any
            // earlier timer first.
            startConnectingTimer();
        } catch (Exception ignored) {
        }
    }

    @OnClick(R.id.fragment_dashboard_get_pro_button)
    public void onGetProAccountClick() {
        // interaction is set in onAttach and cleared in onDestroyView.
        interaction.onGetProAccountClick();
    }

    @OnClick(R.id.fragment_dashboard_check_ip_button)
    public void onCheckIpAccountClick() {
        presenter.onCheckIpButtonClick();
    }

    @OnClick(R.id.fragment_dashboard_reset_button)
    public void onResetButtonClick() {
        try {
            // The video is offered only while connected and with a loaded rewarded ad; otherwise
            // the presenter is told no video is available.
            if (App.connected && App.rewardedVideoAd != null && App.rewardedVideoAd.isLoaded()) {
                // The offer answers a pending reset request.
                resetTimer = false;
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.view_ads_and_update)
                        .setPositiveButton(R.string.yes_caps, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                App.rewardedVideoAd.show();
                                // Replaces the general listener for this viewing so that only the
                                // reward from this dialog triggers the reset.
                                App.rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                    @Override
                                    public void onRewardedVideoAdLoaded() {
                                    }

                                    @Override
                                    public void onRewardedVideoAdOpened() {
                                    }

                                    @Override
                                    public void onRewardedVideoStarted() {
                                    }

                                    @Override
                                    public void onRewardedVideoAdClosed() {
                                        // Puts back the general listener and starts loading the
                                        // next video.
                                        initVideoAd();
                                    }

                                    @Override
                                    public void onRewarded(RewardItem rewardItem) {
                                        // Passes whether a rewarded ad is loaded at the moment the
                                        // reward arrives.
                                        presenter.onResetButtonClick(
                                                App.rewardedVideoAd != null
                                                        && App.rewardedVideoAd.isLoaded());
                                    }

                                    @Override
                                    public void onRewardedVideoAdLeftApplication() {
                                    }

                                    @Override
                                    public void onRewardedVideoAdFailedToLoad(int i) {
                                    }

                                    @Override
                                    public void onRewardedVideoCompleted() {
                                    }
                                });
                            }
                        })
                        .setNegativeButton(R.string.no_caps, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else
                presenter.onResetButtonClick(false);
        } catch (Exception ignored) {
        }
    }

    @OnClick(R.id.fragment_dashboard_header_layout)
    public void onSelectServerButtonClick() {
        presenter.onSelectServerButtonClick();
    }

    @Override
    public void showServerList(List<Server> list) {
        new ServerListDialog(context, list) {
            @Override
            public void onServerItemClick(Server server) {
                // Marks that the user picked a server by hand.
                App.FIRST_DASHBOARD_VIEW = false;
                Log.e("onServerItemClick", server.getName());
                presenter.onServerItemClick(server);
                try {
                    // After a non-PRO server is picked, the host activity shows an interstitial;
                    // PRO servers skip it.
                    if (server.getStatus() != Status.PRO)
                        ((NavigationActivity) getActivity()).showInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.show();
    }

    /**
     * Restarts the connecting animation, cancelling any earlier timer first so that two never
     * update the label at once. It ticks every 300 ms for 60 s, about 200 ticks; for a label X,
     * step 0 shows ".X." with the leading dot transparent, step 1 shows "..X..", and so on.
     */
    void startConnectingTimer() {
        try {
            connectingTimer.cancel();
        } catch (Exception ignored) {
        }
        try {
            connectingText = getActivity().getString(R.string.connecting);
            connectingTimerStep = 0;
            connectingTimer = new CountDownTimer(connectingTimerTime, 300) {
                public void onTick(long millisUntilFinished) {
                    try {
                        String dots = "";
                        switch (connectingTimerStep % 3) {
                            case 0:
                                dots = ".";
                                break;
                            case 1:
                                dots = "..";
                                break;
                            case 2:
                                dots = "...";
                                break;

                        }

                        connectingTimerStep++;
                        // Other code ends the animation just by changing the label: the next tick
                        // sees the connecting text is gone, takes the else branch and cancels the
                        // timer.
                        if (connectingText != null && !connectingText.isEmpty() && tvDisconnect.getText().toString().contains(connectingText)) {
                            // Leading dots are made transparent so the text stays centered
                            String s = dots + connectingText + dots;
                            // l is the number of leading dots, so the transparent span covers
                            // exactly those.
                            int l = dots.length();
                            SpannableString content = new SpannableString(s);
                            content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.transparent)), 0, l, 0);
                            tvDisconnect.setText(content);
                        } else {
                            tvDisconnect.setText(connectingText);
                            connectingTimer.cancel();
                        }
                    } catch (Exception ignored) {
                    }
                }

                // After the full 60 s the label is set to disconnect, whatever state the
                // connection is in.
                public void onFinish() {
                    tvDisconnect.setText(R.string.disconnect);
                }
            };
            connectingTimer.start();
        } catch (Exception ignored) {
            // If building or starting the timer throws, any timer that was partly set up is
            // cancelled.
            try {
                connectingTimer.cancel();
            } catch (Exception ignored1) {
            }
        }
    }

    /**
     * The map image is loaded only for a non-empty URL; otherwise the previous server's map stays
     * in place.
     */
    @Override
    public void showServer(Server server) {
        Log.e("on showServer", server.getName());
        tvServerName.setText(server.getName());
        tvIp.setText(server.getIp());

        Picasso.with(context)
                .load(server.getFlagUrl())
                .into(ivFlag);
        SignalUtils.showSignal(ivSignal, server.getSignal(), ConfigUtils.isTablet(context));
        if (!TextUtils.isEmpty(server.getMapUrl())) {
            Picasso.with(context)
                    .load(server.getMapUrl())
                    .into(ivMap);
        }

    }

    /**
     * The tunnel starts only when wanted is true and running is false; every other case clears the
     * saved config, nulls the field and stops the VPN. For example, wanted and running both true
     * leads to a stop. The config is saved before startVpn so that onActivityResult can read the
     * field.
     */
    @Override
    public void startConnected(boolean wanted, boolean running, String config) {
        if (wanted && !running) {
            this.config = config;
            try {
                SharedPrefs.saveStringPrefs(SharedPrefs.KEY_ACTIVE_SERVER_CONFIG, config, context);
            } catch (Exception ignored) {
            }
            startVpn();
        } else {
            SharedPrefs.saveStringPrefs(SharedPrefs.KEY_ACTIVE_SERVER_CONFIG, "", context);
            this.config = null;
            stopVpn();
        }
    }

    @Override
    public void showAdBanner() {
    }

    /**
     * INVISIBLE rather than GONE keeps both buttons' space in the layout while they swap; status
     * text and map mark follow the same flag.
     */
    private void showConnectedStatus(boolean connected) {
        try {
            flConnect.setVisibility(connected ? View.INVISIBLE : View.VISIBLE);
            flDisconnect.setVisibility(connected ? View.VISIBLE : View.INVISIBLE);

            String txt = connected ? getString(R.string.connected) : getString(R.string.disconnected);
            tvStatus.setText(txt);

            ivStatus.setImageResource(connected ? R.drawable.ic_mark_server_on_map : R.drawable.ic_disconnect_mark_map);
        } catch (Exception ignored) {
        }
    }

    /**
     * The saved config is cleared even when no service is bound. The profile is marked
     * disconnected and stopVPN is called only when the service has a management interface.
     */
    private void stopVpn() {
        try {
            SharedPrefs.saveStringPrefs(SharedPrefs.KEY_ACTIVE_SERVER_CONFIG, "", context);
        } catch (Exception ignored) {
        }
        if (mService == null)
            return;

        mService.stopTimer();

        if (mService.getManagement() != null) {
            ProfileManager.setConntectedVpnProfileDisconnected(context);
            mService.getManagement().stopVPN(false);
        }
    }

    /**
     * prepare returns an intent when the user must grant VPN permission; null means permission is
     * already held, so onActivityResult is called directly with RESULT_OK and both cases share one
     * start path.
     */
    private void startVpn() {
        Intent intent = OpenVPNService.prepare(context.getApplicationContext());
        if (intent != null)
            startActivityForResult(intent, REQUEST_VPN);
        else
            onActivityResult(REQUEST_VPN, Activity.RESULT_OK, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The VPN starts only for RESULT_OK on REQUEST_VPN with a non-empty config. Any other
        // result resets the connecting UI and sets cancelConnection.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_VPN && !TextUtils.isEmpty(config))
            try {
                OpenVpnApi.startVpnInternal(context, config, null, null);
            } catch (RemoteException e) {
                // A failed start clears the saved config and lets the presenter report the error.
                SharedPrefs.saveStringPrefs(SharedPrefs.KEY_ACTIVE_SERVER_CONFIG, "", context);
                presenter.onFailConnectToServer(e);
            }
        else {
            try {
                connectingTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tvDisconnect.setText(R.string.disconnect);
                App.cancelConnection = true;
                showConnectedStatus(false);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Only stores the name; the message is shown later, when LEVEL_CONNECTED arrives.
     */
    @Override
    public void showConnectToServerMessage(String name) {
        this.name = name;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For 3 723 000 ms, h = 1, m = 2, s = 3,
     * shown as "1 : 2 : 03". Only seconds get a leading zero; minutes are not padded.
     */
    @Override
    public void showTimeRestTime(long time) {
        long h = time / (1000 * 60 * 60);
        long m = (time % (1000 * 60 * 60)) / (1000 * 60);
        long s = (time % (1000 * 60)) / 1000;
        if (s < 10)
            tvLeftTime.setText(String.format(Locale.ENGLISH, "%d : %d : 0%d", h, m, s));
        else
            tvLeftTime.setText(String.format(Locale.ENGLISH, "%d : %d : %d", h, m, s));
    }

    @Override
    public void stopTimer() {
        tvLeftTime.setText("");
    }

    @Override
    public void openUrl(String link) {
        // The link opens only if some activity can handle it, so an unresolvable URL does nothing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (intent.resolveActivity(context.getPackageManager()) != null)
            startActivity(intent);
    }

    @Override
    public void showSignal(Signal signal) {
        SignalUtils.showSignal(ivSignal, signal, ConfigUtils.isTablet(context));
    }

    @OnClick(R.id.fragment_dashboard_radar_button)
    public void onRadarButtonClick() {
        presenter.onRadarButtonClick();
    }

    @OnClick(R.id.fragment_dashboard_min)
    public void onMinButtonClick() {
        presenter.onMinButtonClick();
    }

    @Override
    public void showPingProgress(boolean show) {
        pb.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        ivRadar.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showServerProgress(boolean show) {
        pbMap.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBetterServerMessage() {
        showToast(context, R.string.choosed_closest_server);
    }

    /**
     * Clears the saved config and reverts the buttons to the disconnected state before the toast.
     */
    @Override
    public void showFailConnectToProServerMessage() {
        SharedPrefs.saveStringPrefs(SharedPrefs.KEY_ACTIVE_SERVER_CONFIG, "", context);
        showConnectedStatus(false);
        showToast(context, R.string.error_fail_connect_to_pro_server);
    }

    /**
     * Clears the saved config but, unlike the PRO failure path, leaves the buttons as they are.
     */
    @Override
    public void showCantConnectSelectServerMessage() {
        SharedPrefs.saveStringPrefs(SharedPrefs.KEY_ACTIVE_SERVER_CONFIG, "", context);
        showToast(context, R.string.error_fail_connect_to_server);
    }

    @Override
    public void showDisconnectBeforePingMessage() {
        showToast(context, R.string.disconnect_before_ping);
    }

    /**
     * For PRO the reset button is disabled and its label changed; the renew icon is set only for
     * other statuses.
     */
    @Override
    public void showNamesByStatus(Status status) {
        boolean isPro = Status.PRO == status;
        tvGetProButton.setText(isPro ? getString(R.string.have_pro) : getString(R.string.get_pro_and_remove_countdown));
        tvResetButton.setText(getString(isPro ? R.string.unlim : R.string.reset));

        tvResetButton.setFocusable(!isPro);
        tvResetButton.setEnabled(!isPro);
        if (!isPro)
            tvResetButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_autorenew, 0, 0, 0);
    }

    /**
     * The pending reset flag is cleared even when no video was loaded to show.
     */
    @Override
    public void showVideoAd() {
        if (App.rewardedVideoAd != null && App.rewardedVideoAd.isLoaded()) {
            App.rewardedVideoAd.show();
        }
        resetTimer = false;
    }

    @Override
    public void showSettingAd() {
        // The host decides whether an interstitial is shown; the returned flag is ignored.
        interaction.showInterstitialAd();
    }

    @Override
    public void openRemoveAdScreen() {
        ((NavigationActivity)getActivity()).openRemoveAdScreen();
    }

    @Override
    public void showGetProMessage() {
        showToast(context, R.string.activate_pro);

    }

    @Override
    public void showChooseLeastPeopleMessage() {
        showToast(context, R.string.selected_minimum_client_server);
    }

    @Override
    public void showDisconnectBeforeChooseLeastPeopleMessage() {
        showToast(context, R.string.disconnect_before_search);
    }

    @Override
    public void showRateUsScreen() {
        new RateUsDialog(context, preferences).show();
    }

    /**
     * Holds the bound OpenVPNService that stopVpn uses; bound in onResume and unbound in onPause.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Keep a reference to the bound OpenVPNService
            OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder) service;
            mService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mService = null;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // BIND_AUTO_CREATE creates the service if it is not already running.
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.setAction(OpenVPNService.START_SERVICE);

        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        try {
            App.rewardedVideoAd.resume(context);

        } catch (Exception ignored) {
        }

        // The presenter is bound after the service bind is requested, so its first callbacks reach
        // a live view.
        initPresenter();

        // While a reset request is pending, each resume retries it until the video is offered.
        if (resetTimer)
            onResetButtonClick();

        try {
            // onStop sets showResumeServer whenever a resume server exists, so coming back to this
            // screen selects that server again through the presenter.
            if (App.resumeServer != null && App.showResumeServer) {
                Log.e("onResume", "--------- " + App.resumeServer.getName());
                presenter.onServerItemClick(App.resumeServer);
            }
        } catch (Exception e) {
            Log.e("on resume error", e.toString());
            e.printStackTrace();
        }
        try {
            adView.resume();
        } catch (Exception ignored) {
        }
    }

    private void initPresenter() {
        String ip = getIp();
        if (TextUtils.isEmpty(ip))
            presenter.bindView(this);
        else
            presenter.bindView(this, ip);
    }

    /**
     * Returns "" when there are no arguments or no key. newInstance(null) stores null, which comes
     * back as null and is treated as empty by initPresenter.
     */
    private String getIp() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(ARGUMENT_SERVER_IP))
            return bundle.getString(ARGUMENT_SERVER_IP);

        return "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with bindService in onResume; the presenter view is unbound last.
        context.unbindService(mConnection);
        try {
            App.rewardedVideoAd.pause(context);
        } catch (Exception ignored) {
        }
        presenter.unbindView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host makes
        // attach throw.
        if (context instanceof OnFragmentInteractionListener) {
            interaction = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(getString(R.string.error_implement_fragment_interface));
        }
    }

    @Override
    public void showConnection(Boolean connection) {

    }

    /**
     * Stores the server IP in the arguments, which initPresenter passes to the presenter on every
     * resume.
     */
    public static DashboardFragment newInstance(String serverIp) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT_SERVER_IP, serverIp);

        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by resetTimer() and cleared once the video is offered, or in showVideoAd.
     */
    private boolean resetTimer = false;

    /**
     * Sets the pending flag and tries the reset at once; if the video cannot be offered yet, each
     * onResume tries again.
     */
    public void resetTimer() {
        resetTimer = true;
        onResetButtonClick();
    }

    /**
     * Host callbacks used for the get-pro click and for showSettingAd's interstitial.
     */
    public interface OnFragmentInteractionListener {

        boolean showInterstitialAd();

        void onGetProAccountClick();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Arms the server re-selection that the next onResume performs.
        if (App.resumeServer != null) {
            App.showResumeServer = true;
        }
    }
}
