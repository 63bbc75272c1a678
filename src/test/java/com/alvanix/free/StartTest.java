/*
 * Launches the app through Host and checks the first screen: NavigationActivity with the
 * connection title, a version label ending in "1.63", and a DashboardFragment in the container. It
 * then recreates the activity, as a rotation does, and checks two things: the dashboard comes
 * back, and exactly one ACTION_CLOSE_SYSTEM_DIALOGS receiver is still registered. setUp and
 * tearDown give each test its own Host and close it afterwards.
 */
package com.alvanix.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alvanix.free.feature.dashboard.DashboardFragment;
import com.alvanix.free.feature.naviagation.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void launcherOpensNavigationWithDashboard() throws Exception {
        // host.launch() returns the started activity; the cast holds only while the launcher
        // activity extends AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) host.launch();

        assertTrue(activity instanceof NavigationActivity);
        assertEquals(activity.getString(R.string.connection_title),
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.activity_navigation_version_navigation_view))
                .getText().toString().endsWith("1.63"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof DashboardFragment);

        // Turned: the destroyed activity's home-key receiver goes with it.
        activity = (AppCompatActivity) host.recreate(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof DashboardFragment);
        // A count of two would mean the old instance's receiver leaked; zero would mean the new
        // instance never registered one.
        assertEquals(1, shadowOf(host.app).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).count());
    }
}
