/*
 * Runs the VPN service and enforces the free hour. It listens to VpnStatus state changes. When the
 * tunnel becomes connected and the user is not PRO, a one-hour CountDownTimer starts and reports
 * the time left each second through VpnStatusProvider. A reset event from VpnStatusProvider
 * restarts the count while it is running, and a disconnect cancels it. When the count runs out,
 * the VPN is stopped and, if the setting allows, a notification offers to reset the timer. Clients
 * that bind with START_SERVICE get the service itself through LocalBinder.
 */
package de.blinkt.openvpn.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.VpnStatusProvider;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.naviagation.NavigationActivity;
import com.alvanix.free.util.Rx2Utils;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class OpenVPNService extends VpnService implements VpnStatus.StateListener {

    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String CLEAR_NOTIFICATION = "clear_notification";

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long FREE_TIME = 60 * 60 * 1000;
    private static final String CHANNEL_ID = "openvpn_timer";
    /**
     * A single id for the reset notification, so showing it again replaces the old one and
     * CLEAR_NOTIFICATION cancels it.
     */
    private static final int NOTIFICATION_ID = 1;

    @Inject
    Repository repository;

    @Inject
    SettingPreferences preferences;

    private final IBinder binder = new LocalBinder();
    private final OpenVPNManagement management = new StandInManagement();

    private CountDownTimer timer;
    private Disposable resetTimerDisposable;
    /**
     * The last level reported by updateState, true only at LEVEL_CONNECTED; isCounting and the
     * connect edge in updateState both read it.
     */
    private boolean connected;

    public class LocalBinder extends Binder {
        /**
         * Lets a bound client in this process call the service's public methods directly.
         */
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate and before anything below that reads repository or
        // preferences.
        AndroidInjection.inject(this);
        super.onCreate();
        // Made here so the countdown ticks on the main looper whatever thread reports the state.
        timer = new CountDownTimer(FREE_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick comes right after start, with close to 3,600,000 ms left, and the
                // next ones follow about once a second.
                VpnStatusProvider.sendRestTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onFreeTimeEnd();
            }
        };
        // Resets are ignored unless counting, so a reset while disconnected or on PRO does not
        // start a timer.
        resetTimerDisposable = VpnStatusProvider.subscribeResetTimeEvent()
                .subscribe(reset -> {
                    if (isCounting()) {
                        restartTimer();
                    }
                });
        // Registered after the timer is built, because updateState cancels or starts it.
        VpnStatus.addStateListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only START_SERVICE binds get the LocalBinder; every other action falls through to
        // VpnService.onBind.
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && CLEAR_NOTIFICATION.equals(intent.getAction())) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(NOTIFICATION_ID);
        }
        // With START_NOT_STICKY the system does not recreate the service for this start if the
        // process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The listener is removed first, so no state change can restart the timer after it is
        // cancelled on the next line.
        VpnStatus.removeStateListener(this);
        stopTimer();
        Rx2Utils.disposeIfNeeded(resetTimerDisposable);
        super.onDestroy();
    }

    public OpenVPNManagement getManagement() {
        return management;
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, VpnStatus.ConnectionStatus level) {
        boolean wasConnected = connected;
        // Every level other than LEVEL_CONNECTED, connecting included, counts as disconnected and
        // stops the timer.
        connected = level == VpnStatus.ConnectionStatus.LEVEL_CONNECTED;
        VpnStatusProvider.connect(connected);
        if (!connected) {
            stopTimer();
        } else if (!wasConnected && isCounting()) {
            restartTimer();
        }
    }

    public void stopTimer() {
        timer.cancel();
    }

    private boolean isCounting() {
        // PRO status is read from the repository on every check, so a purchase takes effect at the
        // next connect or reset.
        return connected && repository.loadSubscriptionStatus() != Status.PRO;
    }

    private void restartTimer() {
        // cancel removes pending ticks first, so a restart does not leave two tick chains running
        // on one timer.
        timer.cancel();
        timer.start();
    }

    private void onFreeTimeEnd() {
        VpnStatusProvider.timerFinish();
        getManagement().stopVPN(false);
        if (preferences.disconnectNotify()) {
            showResetTimerNotification();
        }
    }

    private void showResetTimerNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from Android 8 (API 26). Creating a channel with an existing
        // id is allowed, so this runs each time the notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_autorenew)
                .setContentTitle(getString(R.string.reset_timer_notification_title))
                .setContentText(getString(R.string.reset_timer_notification_text))
                .setContentIntent(navigationIntent(NavigationActivity.ACTION_REFRESH_TIMER_NOTIFICATION, 0))
                .addAction(R.drawable.ic_autorenew, getString(R.string.reset),
                        navigationIntent(NavigationActivity.ACTION_REFRESH_TIMER, 1))
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private PendingIntent navigationIntent(String action, int requestCode) {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.setAction(action);
        // SINGLE_TOP with CLEAR_TOP reuses an existing NavigationActivity and delivers the intent
        // to it. NEW_TASK is needed because a service, not an activity, starts it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes a matching PendingIntent that already exists with this
        // intent's extras. FLAG_IMMUTABLE stops whoever fires it from filling in the intent.
        return PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
