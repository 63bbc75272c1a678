/*
 * Robolectric tests of the server list screen. setUp launches the app, opens the list from the
 * drawer and waits until all five rows exist, and row(), image() and state() read rows by adapter
 * position. The tests check names and icons, and that a free server opens the dashboard on it.
 * They also check that a PRO server sends a free user to buy, and that the get-PRO button buys
 * through PaidBilling.
 */
package com.alvanix.free.feature.serverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvanix.free.Host;
import com.alvanix.free.Preferences;
import com.alvanix.free.R;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.feature.dashboard.DashboardFragment;
import com.alvanix.free.feature.removead.RemoveAdFragment;
import com.alvanix.free.feature.splash.SplashActivity;
import com.android.billingclient.api.PaidBilling;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {

    private Host host;
    private AppCompatActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        activity = (AppCompatActivity) host.launch();
        activity.findViewById(R.id.activity_navigation_server_list_item).performClick();
        host.idle();
        list = activity.findViewById(R.id.fragment_server_list_recycler_view);
        // Rows are bound after the list arrives, so the count is polled.
        host.waitFor(() -> list.getChildCount() == 5);
    }

    @After
    public void tearDown() {
        // Reset so a paid state cannot reach the next test.
        PaidBilling.reset();
        host.close();
    }

    @Test
    public void listShowsServersWithIcons() {
        assertEquals("Italy, Milan", ((TextView) row(4).findViewById(R.id.adapter_server_list_name_text_view)).getText().toString());
        // Picasso batches its results for 200 ms on its own looper: the clock must move on.
        host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Flag images load asynchronously, so the check repeats until row 4 has one.
            return image(4, R.id.adapter_server_list_flag_image) != null;
        });
        assertNotNull(image(4, R.id.adapter_server_list_signal_image));
        // status icons: free, free, pro, pro, personal
        assertEquals(state(0), state(1));
        assertEquals(state(2), state(3));
        // Free, pro and personal icons must be three different images.
        assertEquals(3, new HashSet<>(Arrays.asList(state(0), state(2), state(4))).size());
        // Compared by ConstantState, since each getDrawable call returns a new Drawable object.
        assertEquals(activity.getDrawable(R.drawable.ic_pro_small_green).getConstantState(), state(2));
    }

    @Test
    public void tapFreeServerOpensDashboardOnIt() {
        // Row 1 is a free server.
        row(1).performClick();
        host.waitFor(() -> "Netherlands, Amsterdam".equals(shownServer()));
    }

    @Test
    public void tapProServerAsFreeUserOpensRemoveAds() {
        // Row 2 is PRO and the user is FREE, so the list refuses it.
        row(2).performClick();
        host.idle();
        assertEquals(activity.getString(R.string.activate_pro), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RemoveAdFragment);

        // the refused server is not kept for the dashboard, which opens as before
        activity.findViewById(R.id.activity_navigation_connection_item).performClick();
        host.waitFor(() -> "Germany, Frankfurt".equals(shownServer()));
    }

    @Test
    public void getProStartsThePurchase() {
        View button = activity.findViewById(R.id.fragment_server_list_get_pro_account_button);
        button.performClick();
        host.idle();
        // Billing refuses until pay(), so the status stays FREE and the activity keeps running.
        assertEquals(Status.FREE, new Preferences(activity).loadSubscriptionStatus());
        assertFalse(activity.isFinishing());

        PaidBilling.pay();
        button.performClick();
        host.idle();
        assertEquals(Status.PRO, new Preferences(activity).loadSubscriptionStatus());
        // A paid purchase saves PRO and restarts through SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The server name on the dashboard, null while another screen is shown. */
    private String shownServer() {
        // Null keeps waitFor polling until the dashboard is shown.
        if (!(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashboardFragment)) return null;
        return ((TextView) activity.findViewById(R.id.fragment_dashboard_server_name_text_view)).getText().toString();
    }

    private View row(int i) {
        // Null when the row has not been laid out.
        return list.getLayoutManager().findViewByPosition(i);
    }

    private Drawable image(int i, int id) {
        return ((ImageView) row(i).findViewById(id)).getDrawable();
    }

    private Drawable.ConstantState state(int i) {
        return image(i, R.id.adapter_server_list_status_image).getConstantState();
    }
}
