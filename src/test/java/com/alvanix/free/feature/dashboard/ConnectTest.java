/*
 * Drives the dashboard's connect button end to end on a NavigationActivity launched through Host.
 * The tests rely on three views of the connection at once: the engine's level read from VpnStatus,
 * the App.connected flag, and the dashboard's status text. assertDisconnected checks all three
 * together. setUp makes the VPN permission count as already granted, unless a test sets it again.
 * tearDown restores the default io scheduler, which one test replaces. engineLevel is
 * package-visible so the countdown tests can reuse it.
 */
package com.alvanix.free.feature.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alvanix.free.App;
import com.alvanix.free.Host;
import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Signal;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.util.SharedPrefs;
import com.alvanix.free.view.RateUsDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Connect, its refusals and failures, disconnect and cancel, and the rate-us prompt. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    private Host host;
    private Activity activity;
    private SettingPreferences settings;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // Built on the app's context, so it can seed a saved server before launch and read back
        // the connect server afterwards.
        settings = new SettingPreferences(host.app, new Gson());
        // The user granted the VPN permission before (its request is answered in connectsToFreeServer).
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void tearDown() {
        host.close();
        // Cleared here as well, so a test that failed before clearing it leaves later tests with
        // the real io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void connectsToFreeServer() throws Exception {
        launch();
        // The IP and name are read before the tap, so the later checks compare against what the
        // dashboard showed.
        String ip = text(R.id.fragment_dashboard_ip_text_view);
        String name = text(R.id.fragment_dashboard_server_name_text_view);
        // From here on, prepare returns an intent again, so the tap must ask for the permission
        // first.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        click(R.id.fragment_dashboard_connect_button);
        Intent[] ask = new Intent[1];
        // Drains started-for-result intents until the VPN prepare one appears, skipping any other
        // activity started meanwhile.
        host.waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null && "android.net.vpn.PREPARE".equals(started.intent.getAction())) ask[0] = started.intent;
            return ask[0] != null;
        });
        // Nothing connects until the permission answer comes back.
        assertFalse(App.connected);
        // RESULT_OK is the grant, which lets the connect carry on.
        shadowOf(activity).receiveResult(ask[0], Activity.RESULT_OK, null);
        host.waitFor(() -> engineLevel() == ConnectionStatus.LEVEL_CONNECTED && App.connected);
        assertEquals(activity.getString(R.string.connected_to, name), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.connected), text(R.id.fragment_dashboard_status_text_view));
        // The connect server is the one shown before the tap. Its fetched config, with a remote
        // line for that IP on port 1194, is saved under KEY_ACTIVE_SERVER_CONFIG.
        assertEquals(ip, settings.connectServer().getIp());
        assertTrue(SharedPrefs.loadStringPrefs(SharedPrefs.KEY_ACTIVE_SERVER_CONFIG, "", host.app)
                .contains("remote " + ip + " 1194"));
    }

    @Test
    public void proServerRefusedForFreeUser() throws Exception {
        // A default server saved earlier (e.g. while PRO) that is a pro server.
        settings.put(new Server("United States, New York", Status.PRO, Signal.FAST, null, "127.0.0.4", null));
        // Turning the min-clients search off keeps the saved server as the one shown, instead of
        // one picked at launch.
        settings.putFindMinClientsServer(false);
        launch();
        assertEquals("127.0.0.4", text(R.id.fragment_dashboard_ip_text_view));
        click(R.id.fragment_dashboard_connect_button);
        // Runs the work the tap posted, so the toast and views are up to date.
        host.idle();
        assertEquals(activity.getString(R.string.error_fail_connect_to_pro_server), ShadowToast.getTextOfLatestToast());
        assertDisconnected();
        // The connect button is shown again, so the user can pick another server and retry.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_dashboard_connect_button).getVisibility());
        // A refused connect leaves no connect server behind.
        assertNull(settings.connectServer());
    }

    @Test
    public void connectFailuresEndDisconnected() throws Exception {
        // The API answers 404 for a server it doesn't know.
        settings.put(new Server("Gone", Status.FREE, Signal.HIGH, null, "127.0.0.9", null));
        settings.putFindMinClientsServer(false);
        launch();
        click(R.id.fragment_dashboard_connect_button);
        // The toast comes only after the 404 response arrives, hence a wait rather than a single
        // idle.
        host.waitFor(() -> activity.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertDisconnected();
        assertNull(settings.connectServer());

        // The engine refuses a config without a remote (handed to the view as the presenter does).
        DashboardFragment fragment = (DashboardFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The config has client, dev and proto lines but no remote, so the engine has no server to
        // reach.
        fragment.startConnected(true, false, "client\ndev tun\nproto udp\n");
        host.idle();
        assertEquals(activity.getString(R.string.error_fail_connect_to_server), ShadowToast.getTextOfLatestToast());
        assertDisconnected();
    }

    @Test
    public void cancelWhileConnectingAndDisconnect() throws Exception {
        launch();
        // Cancel before the config arrives: its request waits on an io scheduler run by hand.
        TestScheduler io = new TestScheduler();
        // Any io scheduler asked for during the tap becomes io, so the config request is queued
        // but not run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        click(R.id.fragment_dashboard_connect_button);
        // Restored right after the tap, so only that one request is held back.
        RxJavaPlugins.setIoSchedulerHandler(null);
        host.idle();
        // While connecting, the disconnect label shows the connecting text and the disconnect
        // button is visible to cancel.
        assertTrue(text(R.id.tvDisconnect).contains(activity.getString(R.string.connecting)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_dashboard_disconnect_button).getVisibility());
        click(R.id.fragment_dashboard_disconnect_button);
        // The held request runs only after the cancel, so its answer reaches a connect that was
        // already cancelled and must not connect.
        io.triggerActions();
        View progress = activity.findViewById(R.id.fragment_dashboard_map_progress_bar);
        // Waits for the map progress bar to go away before checking the state.
        host.waitFor(() -> progress.getVisibility() == View.GONE);
        host.idle();
        assertDisconnected();
        assertNull(settings.connectServer());

        // A second round: a full connect, then a plain disconnect, must also end disconnected.
        connect();
        click(R.id.fragment_dashboard_disconnect_button);
        host.idle();
        assertDisconnected();
    }

    @Test
    public void rateUsAfterConnectOpensStore() throws Exception {
        // Moves the first launch three days back before launching, so the app is old enough for
        // the prompt.
        firstLaunchDaysAgo(3);
        launch();
        connect();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateUsDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_rate_us_button).performClick();
        Intent started;
        // Skips other started activities until the ACTION_VIEW one. If none ever comes, started
        // ends up null and the loop fails the test.
        do {
            started = shadowOf(host.app).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(started.getAction()));
        assertEquals(activity.getString(R.string.market_link), started.getDataString());
        // After the user rates, the prompt is not offered again.
        assertFalse(settings.showRateUsScreen());
    }

    @Test
    public void rateUsNotShownEarlyOrTwiceADay() throws Exception {
        launch();
        connect();
        // The first-launch stamp is fresh here, too recent for the prompt.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateUsDialog);

        // Old enough now, but that connect counted as today's prompt.
        firstLaunchDaysAgo(3);
        click(R.id.fragment_dashboard_disconnect_button);
        host.idle();
        // Still the same day as the earlier connect, so no dialog appears.
        connect();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateUsDialog);
    }

    private void launch() throws Exception {
        activity = host.launch();
        // The launch counts as done once the dashboard has filled in a server name.
        host.waitFor(() -> !text(R.id.fragment_dashboard_server_name_text_view).isEmpty());
    }

    private void connect() {
        click(R.id.fragment_dashboard_connect_button);
        // Both the engine level and the app flag must show connected before the test goes on.
        host.waitFor(() -> engineLevel() == ConnectionStatus.LEVEL_CONNECTED && App.connected);
    }

    private void assertDisconnected() {
        assertEquals(activity.getString(R.string.disconnected), text(R.id.fragment_dashboard_status_text_view));
        assertNotEquals(ConnectionStatus.LEVEL_CONNECTED, engineLevel());
        assertFalse(App.connected);
    }

    private void firstLaunchDaysAgo(int days) {
        // Writes key_first_launch in servers_preference directly, moved back by days times
        // 86,400,000 ms; for 3 days that is 259,200,000 ms. commit writes synchronously, so the
        // app sees the value as soon as this returns.
        host.app.getSharedPreferences("servers_preference", Context.MODE_PRIVATE).edit()
                .putLong("key_first_launch", System.currentTimeMillis() - days * 86_400_000L).commit();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The engine's current state: a new state listener is told it at once. */
    static ConnectionStatus engineLevel() {
        // A one-element array, because a lambda can only capture effectively final locals. The
        // listener is told the state during addStateListener, so level[0] is set before removal.
        // If it is not called, null comes back.
        ConnectionStatus[] level = new ConnectionStatus[1];
        VpnStatus.StateListener listener = (state, message, resId, l) -> level[0] = l;
        VpnStatus.addStateListener(listener);
        VpnStatus.removeStateListener(listener);
        return level[0];
    }
}
