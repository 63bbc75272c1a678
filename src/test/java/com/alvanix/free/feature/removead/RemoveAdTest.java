/*
 * Robolectric tests of buying PRO from the remove-ads screen and from the try-PRO banner. Billing
 * refuses until PaidBilling.pay() is called, and reset() puts it back after each test. refused()
 * and paid() click a button and check the outcome. A refused buy keeps FREE, starts nothing and
 * keeps the activity open; a paid one saves PRO, starts SplashActivity and finishes.
 */
package com.alvanix.free.feature.removead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvanix.free.Host;
import com.alvanix.free.Preferences;
import com.alvanix.free.R;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.feature.banner.BannerActivity;
import com.alvanix.free.feature.splash.SplashActivity;
import com.android.billingclient.api.PaidBilling;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remove-ads screen and the try-PRO banner, which buys the same way. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdTest {

    private Host host;
    private Preferences preferences;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        preferences = new Preferences(host.app);
    }

    @After
    public void tearDown() {
        // Put back before the host closes so a paid state cannot reach the next test.
        PaidBilling.reset();
        host.close();
    }

    private Activity openRemoveAds() throws Exception {
        Activity activity = host.launch();
        activity.findViewById(R.id.activity_navigation_remove_ad_item).performClick();
        // The fragment switch happens only once the queued work runs.
        host.idle();
        return activity;
    }

    /** Clicks the button; a refused purchase leaves the user free on the same screen. */
    private void refused(Activity activity, int button) {
        activity.findViewById(button).performClick();
        host.idle();
        assertEquals(Status.FREE, preferences.loadSubscriptionStatus());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** Clicks the button; a paid purchase saves PRO and restarts the app. */
    private void paid(Activity activity, int button) {
        // Reset to FREE so each button has to save PRO by itself.
        preferences.saveSubscriptionStatus(Status.FREE);
        activity.findViewById(button).performClick();
        host.idle();
        assertEquals(Status.PRO, preferences.loadSubscriptionStatus());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsPrivateServerCount() throws Exception {
        TextView text = openRemoveAds().findViewById(R.id.fragment_remove_add_two_server_text);
        // Three private servers, formatted into the string's placeholder.
        String expected = String.format(host.app.getString(R.string.private_servers), 3);
        host.waitFor(() -> expected.equals(text.getText().toString()));
    }

    @Test
    public void buttonsStartThePurchase() throws Exception {
        Activity activity = openRemoveAds();
        int[] buttons = {R.id.fragment_remove_add_one_month_button,
                R.id.fragment_remove_add_six_month_button, R.id.fragment_remove_add_seven_free_days_button};
        // Every button is refused first; then, after pay(), every button buys, and the activity
        // already finishing after the first paid click still handles the others.
        for (int button : buttons) refused(activity, button);
        PaidBilling.pay();
        for (int button : buttons) paid(activity, button);
    }

    @Test
    public void bannerTryButtonBuysAndCloseButtonLeaves() throws Exception {
        // BannerActivity is started directly, without the start-up rules.
        Activity banner = host.start(new Intent(host.app, BannerActivity.class));
        refused(banner, R.id.activity_banner_try_button);
        PaidBilling.pay();
        paid(banner, R.id.activity_banner_try_button);

        // A second banner, since the first is finishing after its purchase.
        Activity other = host.start(new Intent(host.app, BannerActivity.class));
        other.findViewById(R.id.activity_banner_close_button).performClick();
        assertTrue(other.isFinishing());
    }
}
