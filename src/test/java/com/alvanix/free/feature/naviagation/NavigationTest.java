/*
 * Robolectric tests of the navigation drawer and toolbar. Each drawer item must open its fragment,
 * set the toolbar title and be the only item painted with the selected color. Share, feedback and
 * support-us must start their intents or show their dialog. setUp launches the app once per test,
 * and host.idle() runs the work each click queues before the checks.
 */
package com.alvanix.free.feature.naviagation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alvanix.free.Host;
import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.feature.dashboard.DashboardFragment;
import com.alvanix.free.feature.removead.RemoveAdFragment;
import com.alvanix.free.feature.serverlist.ServerListFragment;
import com.alvanix.free.feature.settings.SettingFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Background color expected on the selected drawer item; every other item must have no
     * background or the color 0.
     */
    private static final int SELECTED = 0x3E9AACB9;

    private Host host;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        activity = (AppCompatActivity) host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        open(R.id.activity_navigation_server_list_item, ServerListFragment.class, R.string.server_list_upper);
        open(R.id.activity_navigation_remove_ad_item, RemoveAdFragment.class, R.string.remove_ad_upper);
        open(R.id.activity_navigation_settings_item, SettingFragment.class, R.string.setting_upper);
        // Connection comes last, so going back to the dashboard from another screen is checked
        // too.
        open(R.id.activity_navigation_connection_item, DashboardFragment.class, R.string.connection_title);
    }

    private void open(int item, Class<? extends Fragment> screen, int title) {
        activity.findViewById(item).performClick();
        // Runs the fragment transaction and other work the click queued.
        host.idle();
        assertTrue(screen.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        for (int id : new int[]{R.id.activity_navigation_connection_item, R.id.activity_navigation_server_list_item,
                R.id.activity_navigation_remove_ad_item, R.id.activity_navigation_settings_item}) {
            View view = activity.findViewById(id);
            // A missing background counts as 0, and any background other than a ColorDrawable
            // fails the cast.
            int color = view.getBackground() == null ? 0 : ((ColorDrawable) view.getBackground()).getColor();
            assertEquals(id == item ? SELECTED : 0, color);
        }
    }

    @Test
    public void shareFeedbackAndSupportUs() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // True only when the menu handled the share action.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the store link.
        assertEquals(activity.getString(R.string.market_link), share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.activity_navigation_feedback_item).performClick();
        host.idle();
        // Feedback opens a chooser that wraps a SENDTO mailto intent addressed to the app's email
        // address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.email_address), mail.getData().getSchemeSpecificPart());

        activity.findViewById(R.id.activity_navigation_support_us_item).performClick();
        host.idle();
        SupportUsDialog dialog = (SupportUsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rate us must open the store link, turn off the rate-us flag and dismiss the dialog, as
        // checked below.
        dialog.findViewById(R.id.dialog_rate_us_button).performClick();
        host.idle();
        assertEquals(activity.getString(R.string.market_link),
                shadowOf(activity).getNextStartedActivity().getData().toString());
        assertFalse(new SettingPreferences(activity, new Gson()).showRateUsScreen());
        assertFalse(dialog.isShowing());
    }
}
