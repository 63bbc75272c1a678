/*
 * Drives the free countdown through the dashboard's time-left text, which secondsLeft parses back
 * into seconds. Time is moved on with idleFor on the main looper. The checks use ranges rather
 * than exact values, because the looper clock also advances while the test waits on io. A restart
 * offer can come from the reset button, the notification's reset action or its content intent.
 * Each path is checked by counting the dialogs that show view_ads_and_update. The PRO test checks
 * that the text stays empty and the connection stays up.
 */
package com.alvanix.free.feature.dashboard;

import static com.alvanix.free.feature.dashboard.ConnectTest.engineLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alvanix.free.App;
import com.alvanix.free.Host;
import com.alvanix.free.Preferences;
import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.feature.naviagation.NavigationActivity;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus;

/** The free-time countdown, its end, and its reset. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    private Host host;
    private Activity activity;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        ShadowVpnService.setPrepareResult(null);
        // Kept so the tests can read posted notifications through its shadow.
        notifications = host.app.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void countdownEndsConnection() throws Exception {
        launch();
        // Only the seconds are zero-padded.
        ((DashboardFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).showTimeRestTime(3_725_000L);
        // 3,725,000 ms is 3725 s: one full hour of 3600 s leaves 125 s, which is 2 min 5 s, giving
        // "1 : 2 : 05".
        assertEquals("1 : 2 : 05", timeLeft());

        connect();
        // One second on the looper clock after connecting, so the count should read a little under
        // 3600.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The looper's clock also moves a little while the test waits on io.
        host.waitFor(() -> secondsLeft() > 3590 && secondsLeft() < 3599);
        assertTrue(timeLeft().matches("0 : 59 : \\d\\d"));
        // Runs the countdown out, which must drop the connection and set the status text to
        // disconnected.
        runOut();
        assertEquals(activity.getString(R.string.disconnected),
                ((TextView) activity.findViewById(R.id.fragment_dashboard_status_text_view)).getText().toString());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // With disconnect notifications on, which they are unless a test turns them off, running
        // out posts exactly one notification.
        assertEquals(1, posted.size());
        // Tapping the notification body opens NavigationActivity with
        // ACTION_REFRESH_TIMER_NOTIFICATION; its first action carries ACTION_REFRESH_TIMER.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.ACTION_REFRESH_TIMER_NOTIFICATION, open.getAction());
        assertEquals(NavigationActivity.class.getName(), open.getComponent().getClassName());
        Intent reset = shadowOf(posted.get(0).actions[0].actionIntent).getSavedIntent();
        assertEquals(NavigationActivity.ACTION_REFRESH_TIMER, reset.getAction());

        // Its reset action reaches the activity, which has the service take the notification down.
        host.deliver(activity, reset);
        host.idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // With disconnect notifications turned off, running out again disconnects without posting
        // anything.
        new SettingPreferences(host.app, new Gson()).putDisconnectNotify(false);
        connect();
        runOut();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void proHasNoCountdown() throws Exception {
        // Saved before launch, so the dashboard starts as PRO.
        new Preferences(host.app).saveSubscriptionStatus(Status.PRO);
        launch();
        connect();
        // 61 minutes is past the point where a free connection ends, yet the engine must stay
        // connected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        host.idle();
        assertEquals(ConnectionStatus.LEVEL_CONNECTED, engineLevel());
        assertEquals("", timeLeft());
    }

    @Test
    public void resetRestartsCountdown() throws Exception {
        launch();
        // A request that can't be offered yet (not connected) is offered at a later return.
        host.deliver(activity, intent(NavigationActivity.ACTION_REFRESH_TIMER));
        connect();
        fiveMinutesPass();
        // Five minutes connected and still no offer, because the activity has not come back to the
        // front yet.
        assertEquals(0, host.dialogsWith(R.string.view_ads_and_update).size());
        // Returning to the activity shows the offer that was queued, which is the first.
        host.leaveAndReturn(activity);
        yesToReset(1);

        activity.findViewById(R.id.fragment_dashboard_reset_button).performClick();
        yesToReset(2);

        // The notification's reset action, delivered as Android does, offers once.
        host.deliver(activity, intent(NavigationActivity.ACTION_REFRESH_TIMER));
        yesToReset(3);

        // Its content intent asks first, then goes the same way.
        host.deliver(activity, intent(NavigationActivity.ACTION_REFRESH_TIMER_NOTIFICATION));
        // The content intent first shows an alert with the notification title and text.
        AlertDialog ask = (AlertDialog) host.dialogsWith(R.string.reset_timer_notification_text).get(0);
        assertEquals(activity.getString(R.string.reset_timer_notification_title),
                ((TextView) ask.findViewById(R.id.alertTitle)).getText().toString());
        yes(ask);
        // Saying yes starts the service with CLEAR_NOTIFICATION; the usual offer then follows as
        // the fourth.
        assertEquals(OpenVPNService.CLEAR_NOTIFICATION, shadowOf(host.app).peekNextStartedService().getAction());
        yesToReset(4);

        // Each request was offered once: none comes again on a later return.
        host.leaveAndReturn(activity);
        // The count stays at four after another return.
        assertEquals(4, host.dialogsWith(R.string.view_ads_and_update).size());
    }

    @Test
    public void notificationThatStartedTheAppAsksOnce() throws Exception {
        // host.start opens the app with this intent, as a notification tap on a closed app would.
        activity = host.start(intent(NavigationActivity.ACTION_REFRESH_TIMER_NOTIFICATION));
        host.leaveAndReturn(activity);
        // Exactly one ask dialog, even after leaving and returning.
        assertEquals(1, host.dialogsWith(R.string.reset_timer_notification_text).size());
    }

    /** The offer is the n-th so far; "yes" to it plays the video, which restarts the countdown. */
    private void yesToReset(int n) {
        // Counting all the offers shown so far catches both a missing offer and a duplicate; the
        // newest is at index n - 1.
        List<Dialog> offers = host.dialogsWith(R.string.view_ads_and_update);
        assertEquals(n, offers.size());
        yes((AlertDialog) offers.get(n - 1));
        // A count above 3590 s means the countdown started again from the full hour.
        host.waitFor(() -> secondsLeft() > 3590);
        // Moving five minutes on lets the next restart be told apart from this one.
        fiveMinutesPass();
    }

    private Intent intent(String action) {
        // An explicit component, like the intents the notification carries.
        return new Intent(host.app, NavigationActivity.class).setAction(action);
    }

    private void yes(AlertDialog dialog) {
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fiveMinutesPass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // From just under 3600, five minutes later the count lies in 3201 to 3300. For example,
        // 3598 minus 300 gives 3298.
        host.waitFor(() -> secondsLeft() > 3200 && secondsLeft() <= 3300);
    }

    private void runOut() {
        // 61 minutes passes the free hour with a margin to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        host.waitFor(() -> engineLevel() != ConnectionStatus.LEVEL_CONNECTED && !App.connected);
    }

    private void launch() throws Exception {
        activity = host.launch();
        TextView name = activity.findViewById(R.id.fragment_dashboard_server_name_text_view);
        host.waitFor(() -> name.getText().length() > 0);
    }

    private void connect() {
        activity.findViewById(R.id.fragment_dashboard_connect_button).performClick();
        host.waitFor(() -> engineLevel() == ConnectionStatus.LEVEL_CONNECTED && App.connected);
    }

    private int secondsLeft() {
        String[] hms = timeLeft().split(" : ");
        // "0 : 59 : 58" gives 0 * 3600 + 59 * 60 + 58 = 3598. An empty text splits into one part
        // and yields -1, which fails every range check.
        return hms.length < 3 ? -1 : Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    private String timeLeft() {
        return ((TextView) activity.findViewById(R.id.fragment_dashboard_time_left_text_view)).getText().toString();
    }
}
