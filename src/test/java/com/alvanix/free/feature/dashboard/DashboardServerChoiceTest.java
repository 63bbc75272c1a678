/*
 * Robolectric tests of how the dashboard picks its server list and its server. The list comes from
 * the API when the last load is a day old or more, and from the Room cache otherwise. The server
 * is then picked by fewest users, a saved default, a passed IP, a ping, or a connect at startup.
 * Each test builds a fresh Host, seeds state through SettingPreferences, Preferences or the
 * database file, launches the app and polls the dashboard's text views with waitFor until the
 * expected value appears. User counts on the API change only through handOutConfig, and cached()
 * opens and closes its own Room instance on the app's database file.
 */
package com.alvanix.free.feature.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.arch.persistence.room.Room;
import android.widget.TextView;

import com.alvanix.free.Host;
import com.alvanix.free.Preferences;
import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.local.VpnDB;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Signal;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.feature.naviagation.NavigationActivity;
import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** Which list and server the dashboard shows, its loading dialog, and connect or ping at startup. */
@RunWith(RobolectricTestRunner.class)
public class DashboardServerChoiceTest {

    /**
     * One day in milliseconds; the cache test puts the last load time a minute either side of it.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private Host host;
    private SettingPreferences settings;
    private Preferences preferences;

    /**
     * Each test gets a new Host, and both preference wrappers are built on the same app object the
     * launched activity uses.
     */
    @Before
    public void setUp() throws Exception {
        host = new Host();
        settings = new SettingPreferences(host.app, new Gson());
        preferences = new Preferences(host.app);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void staleListComesFromApiIsCachedAndLeastPeopleServerShown() throws Exception {
        // No last load time is saved here, so the list is treated as stale and must come from the
        // API.
        handOutConfig(host, "127.0.0.2"); // 127.0.0.3 becomes the least-people free server
        Activity activity = host.launch();
        host.waitFor(() -> "127.0.0.3".equals(text(activity, R.id.fragment_dashboard_ip_text_view)));

        assertTrue(ShadowToast.showedToast(host.app.getString(R.string.selected_minimum_client_server)));
        // The loading dialog is still reachable after dismissal, so its message can be checked
        // while it must no longer be showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(host.app.getString(R.string.loading_server_list),
                ((TextView) loading.findViewById(R.id.dialog_loading_message)).getText().toString());
        assertFalse(loading.isShowing());
        assertNull(((NavigationActivity) activity).getSupportFragmentManager().findFragmentByTag("Dialog"));
        // All five API servers were written to the cache by the load.
        assertEquals(5, cached().size());
    }

    @Test
    public void recentListComesFromCacheAndDayRuleDecides() throws Exception {
        VpnDB db = db();
        // These three rows are not in the API list, so the counts below tell cache from API: 3
        // means cache, 5 means API.
        db.vpnDao().insert(Arrays.asList(
                new Server("Cached Pro", Status.PRO, Signal.LOW, null, "127.0.0.7", null),
                new Server("Cached Free", Status.FREE, Signal.LOW, null, "127.0.0.8", null),
                // a row whose status and signal are unknown is kept with NULLs
                new Server("Cached Unknown", null, null, null, "127.0.0.9", null)));
        // The test's own instance is closed before launch; the app opens its own on the same file.
        db.close();
        // Last load a minute short of a day ago, so the cache still counts as recent.
        preferences.saveLastLoadTime(System.currentTimeMillis() - DAY + 60_000);
        // With the fewest-users pick off, the free row is expected rather than the PRO row or the
        // row with unknown status.
        settings.putFindMinClientsServer(false);

        NavigationActivity activity = (NavigationActivity) host.launch();
        host.waitFor(() -> "Cached Free".equals(text(activity, R.id.fragment_dashboard_server_name_text_view)));

        DashboardFragment dashboard = dashboard(activity);
        // loadServerList runs on the io scheduler and blockingFirst takes its first emission: 3
        // rows, the seeded cache.
        assertEquals(3, dashboard.repository.loadServerList().subscribeOn(Schedulers.io()).blockingFirst().size());
        // A day and a minute ago flips the day rule, so the next load returns the API's 5 servers
        // and the cache then holds 5, not the 3 seeded plus 5.
        preferences.saveLastLoadTime(System.currentTimeMillis() - DAY - 60_000);
        assertEquals(5, dashboard.repository.loadServerList().subscribeOn(Schedulers.io()).blockingFirst().size());
        assertEquals(5, cached().size());
    }

    @Test
    public void savedDefaultServerThenPassedIpAreShown() throws Exception {
        settings.putFindMinClientsServer(false);
        settings.put(new Server("Netherlands, Amsterdam", Status.FREE, Signal.MEDIUM, null, "127.0.0.3", null));
        NavigationActivity activity = (NavigationActivity) host.launch();
        host.waitFor(() -> "127.0.0.3".equals(text(activity, R.id.fragment_dashboard_ip_text_view)));

        activity.openConnectionScreen("127.0.0.5");
        host.waitFor(() -> "Japan, Tokyo".equals(text(activity, R.id.fragment_dashboard_server_name_text_view)));
    }

    @Test
    public void connectAtStartupConnects() throws Exception {
        settings.putFindMinClientsServer(false);
        // put(true), together with the saved server and the granted permission below, is what lets
        // the dashboard reach the connected status without any click.
        settings.put(true);
        settings.put(new Server("Germany, Frankfurt", Status.FREE, Signal.HIGH, null, "127.0.0.2", null));
        ShadowVpnService.setPrepareResult(null); // VPN permission already granted
        Activity activity = host.launch();
        String connected = host.app.getString(R.string.connected);
        host.waitFor(() -> connected.equals(text(activity, R.id.fragment_dashboard_status_text_view)));
    }

    @Test
    public void pingAtStartupPicksBestFreeServer() throws Exception {
        settings.putFindMinClientsServer(false);
        settings.putPingServer(true);
        settings.put(new Server("United States, New York", Status.PRO, Signal.FAST, null, "127.0.0.4", null));
        Activity activity = host.launch();
        String best = host.app.getString(R.string.choosed_closest_server);
        host.waitFor(() -> ShadowToast.showedToast(best));
        String ip = text(activity, R.id.fragment_dashboard_ip_text_view);
        // Either free server passes, since which answers fastest can vary; the IP itself is the
        // failure message.
        assertTrue(ip, ip.equals("127.0.0.2") || ip.equals("127.0.0.3"));
    }

    private List<Server> cached() {
        VpnDB db = db();
        // The finally block closes the instance even when the read throws.
        try {
            return db.vpnDao().loadServers().blockingFirst();
        } finally {
            db.close();
        }
    }

    /** The app's own database class on its file, for seeding and reading the server cache. */
    private VpnDB db() {
        // Main-thread queries are allowed because the tests seed and read the cache from the test
        // thread.
        return Room.databaseBuilder(host.app, VpnDB.class, "vpn_db").allowMainThreadQueries().build();
    }

    /** A config handed out through the API counts one more user on that server. */
    static void handOutConfig(Host host, String ip) throws Exception {
        // A GET to the API's server endpoint; any response other than 200 fails the test before
        // the changed count is relied on.
        HttpURLConnection c = (HttpURLConnection) new URL(host.api.baseUrl() + "server?ip=" + ip).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static DashboardFragment dashboard(NavigationActivity activity) {
        // The cast fails if the container shows another screen.
        return (DashboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
