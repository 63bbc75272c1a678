/*
 * Checks the dashboard's controls on a NavigationActivity launched through Host. Server IPs shown
 * in the IP text are the loopback addresses the app's server list carries, so picks are checked by
 * comparing that text. Some checks need data loaded in the background, so waitFor polls instead of
 * asserting at once. The polls watch the IP text, toasts, or App.HANDLE_SERVERS and
 * App.HANDLE_SETTINGS, which one test clears before navigating away and waits to see set again.
 * signals() reads the servers table straight from the app's Room database, to see what the radar
 * saved. Free and PRO users are set up through Preferences before launch.
 */
package com.alvanix.free.feature.dashboard;

import static com.alvanix.free.feature.dashboard.DashboardServerChoiceTest.handOutConfig;
import static com.alvanix.free.feature.dashboard.DashboardServerChoiceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.persistence.room.Room;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvanix.free.App;
import com.alvanix.free.Host;
import com.alvanix.free.Preferences;
import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.local.VpnDB;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Signal;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.feature.naviagation.NavigationActivity;
import com.alvanix.free.feature.removead.RemoveAdFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** The dashboard's server dialog, radar, min, check-IP, Get-PRO and ads. */
@RunWith(RobolectricTestRunner.class)
public class DashboardButtonsTest {

    private Host host;
    private SettingPreferences settings;
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        settings = new SettingPreferences(host.app, new Gson());
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void pickFromServerDialogShowsAdKeepsPickAndSendsProToRemoveAds() throws Exception {
        launch();
        View banner = activity.findViewById(R.id.fragment_dashboard_ad_view);
        // The banner turning visible marks that the ads have loaded; the interstitial must be
        // loaded too.
        host.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(App.interstitialAd.isLoaded());

        pick("Netherlands, Amsterdam");
        // Picking a server shows the interstitial, after which it no longer reports loaded.
        assertFalse("interstitial shown", App.interstitialAd.isLoaded());
        assertEquals("127.0.0.3", ip());

        // away and back: the picked server is the resume server, not the first free one
        App.HANDLE_SERVERS = App.HANDLE_SETTINGS = false;
        click(R.id.activity_navigation_settings_item);
        click(R.id.activity_navigation_connection_item);
        // Both flags set again means the dashboard has reloaded its servers and settings after the
        // return.
        host.waitFor(() -> App.HANDLE_SERVERS && App.HANDLE_SETTINGS);
        // The server picked before the trip is still the one shown.
        assertEquals("127.0.0.3", ip());

        // A free user who picks this server gets the activate_pro toast and is taken to
        // RemoveAdFragment.
        pick("United States, New York");
        host.idle();
        assertTrue(ShadowToast.showedToast(host.app.getString(R.string.activate_pro)));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RemoveAdFragment);
    }

    @Test
    public void proUserGetsNoBannerAndMayPickProServer() throws Exception {
        // Saved before launch, so the dashboard starts as PRO.
        new Preferences(host.app).saveSubscriptionStatus(Status.PRO);
        launch();
        pick("Japan, Tokyo");
        assertEquals("127.0.0.5", ip());
        assertFalse(ShadowToast.showedToast(host.app.getString(R.string.activate_pro)));
        // A PRO user gets no banner.
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_dashboard_ad_view).getVisibility());
    }

    @Test
    public void radarPingsFreeServersStoresSignalsAndPicksBest() throws Exception {
        // Keeps the saved PRO server shown at launch instead of one picked automatically.
        settings.putFindMinClientsServer(false);
        settings.put(new Server("United States, New York", Status.PRO, Signal.FAST, null, "127.0.0.4", null));
        launch();
        assertEquals("127.0.0.4", ip());

        click(R.id.fragment_dashboard_radar_button);
        // The toast marks that the radar has finished and chosen a server.
        host.waitFor(() -> ShadowToast.showedToast(host.app.getString(R.string.choosed_closest_server)));
        // Either of the two free servers may win, as both answer over loopback.
        assertTrue(ip(), ip().equals("127.0.0.2") || ip().equals("127.0.0.3"));
        // loopback answers fast; the pro servers were not pinged and keep the API's signal
        host.waitFor(() -> signals().get("127.0.0.3") == Signal.FAST && signals().get("127.0.0.2") == Signal.FAST);
        // These two keep the signals they came with; only free servers are pinged.
        assertEquals(Signal.LOW, signals().get("127.0.0.5"));
        assertEquals(Signal.BAD, signals().get("127.0.0.6"));
    }

    @Test
    public void minButtonPicksLeastPeopleAndConnectedRefusesMinAndRadar() throws Exception {
        handOutConfig(host, "127.0.0.2"); // 127.0.0.3 becomes the least-people free server
        settings.putFindMinClientsServer(false); // not picked by itself, but min still picks it
        ShadowVpnService.setPrepareResult(null); // VPN permission already granted
        launch();
        assertEquals("127.0.0.2", ip());
        // min picks as soon as the dashboard has its ad settings
        host.waitFor(() -> {
            // Tapped on every poll, because early taps come before the ad settings are in and pick
            // nothing.
            click(R.id.fragment_dashboard_min);
            return "127.0.0.3".equals(ip());
        });
        assertTrue(ShadowToast.showedToast(host.app.getString(R.string.selected_minimum_client_server)));

        // the dashboard the server list opens for a tapped server's ip: min picks there too
        click(R.id.activity_navigation_server_list_item);
        RecyclerView list = activity.findViewById(R.id.fragment_server_list_recycler_view);
        // All five servers are listed before a row is tapped.
        host.waitFor(() -> list.getChildCount() == 5);
        // The first row opens a dashboard for 127.0.0.2.
        list.getLayoutManager().findViewByPosition(0).performClick();
        host.waitFor(() -> "127.0.0.2".equals(ip()));
        // Clearing the toasts means the next showedToast proves a new toast, not the earlier one.
        ShadowToast.reset();
        host.waitFor(() -> {
            click(R.id.fragment_dashboard_min);
            return "127.0.0.3".equals(ip());
        });
        assertTrue(ShadowToast.showedToast(host.app.getString(R.string.selected_minimum_client_server)));

        click(R.id.fragment_dashboard_connect_button);
        host.waitFor(() -> App.connected);
        // Once connected, radar and min are both refused, each with a toast asking the user to
        // disconnect first.
        click(R.id.fragment_dashboard_radar_button);
        click(R.id.fragment_dashboard_min);
        assertTrue(ShadowToast.showedToast(host.app.getString(R.string.disconnect_before_ping)));
        assertTrue(ShadowToast.showedToast(host.app.getString(R.string.disconnect_before_search)));
    }

    @Test
    public void checkIpOpensPageWhenResolvableAndGetProOpensRemoveAds() throws Exception {
        launch();
        click(R.id.fragment_dashboard_check_ip_button);
        // With no activity that handles http VIEW intents, the tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager pm = shadowOf(host.app.getPackageManager());
        // Registers a browser activity with a VIEW filter for http, so the check-IP intent now
        // resolves.
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, filter);
        click(R.id.fragment_dashboard_check_ip_button);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://myip.vpn-provider.example/", started.getDataString());

        click(R.id.fragment_dashboard_get_pro_button);
        // Get-PRO swaps the container to RemoveAdFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RemoveAdFragment);
    }

    private void launch() throws Exception {
        activity = (NavigationActivity) host.launch();
        // Launch is done once the servers are handled and an IP is shown.
        host.waitFor(() -> App.HANDLE_SERVERS && !ip().isEmpty());
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        host.idle();
    }

    private String ip() {
        return text(activity, R.id.fragment_dashboard_ip_text_view);
    }

    /** Taps the header and the named server in the dialog it opens. */
    private void pick(String name) {
        // The header opens the server dialog. Only rows laid out in its list are searched, so a
        // name not on screen fails the same way as a missing one.
        click(R.id.fragment_dashboard_header_layout);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_server_list_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.adapter_server_list_name_text_view)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in the server dialog");
    }

    private Map<String, Signal> signals() {
        // Opens the app's database file by name. allowMainThreadQueries is needed because the test
        // reads on the main thread. The database is closed before the method returns.
        VpnDB db = Room.databaseBuilder(host.app, VpnDB.class, "vpn_db").allowMainThreadQueries().build();
        Map<String, Signal> signals = new HashMap<>();
        // blockingFirst takes the first emission of the server list, keyed here by IP.
        for (Server server : db.vpnDao().loadServers().blockingFirst()) signals.put(server.getIp(), server.getSignal());
        db.close();
        return signals;
    }
}
