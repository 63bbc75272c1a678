/*
 * Sends feedback through the navigation presenter and checks two outcomes. First the text reaches
 * the API unchanged and the success toast appears; then, with the API stopped, the network error
 * toast appears.
 */
package com.alvanix.free.feature.naviagation;

import static org.junit.Assert.assertEquals;

import com.alvanix.free.App;
import com.alvanix.free.Host;
import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        // A new Host per test.
        host = new Host();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void feedbackReachesTheApiAndFailsWithoutIt() throws Exception {
        NavigationActivity activity = (NavigationActivity) host.launch();
        String success = activity.getString(R.string.success_feedback);
        String networkError = activity.getString(R.string.network_error);
        // Every start-up load is answered before the API goes away: a failed one would switch the
        // repository to its reserve address.
        SettingPreferences preferences = new SettingPreferences(activity, new Gson());
        host.waitFor(() -> App.HANDLE_SERVERS && preferences.adSettings() != null
                && activity.getSupportFragmentManager().findFragmentByTag("Dialog") == null);

        // The ampersand, question mark and percent sign check that the text reaches the API
        // unaltered.
        activity.presenter.onSendFeedbackClick("fast & good? 100%");
        host.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        // feedback() lists the messages the API received, so exactly this one must be there.
        assertEquals(Collections.singletonList("fast & good? 100%"), host.api.feedback());

        // With the API stopped, the second send can only fail.
        host.api.stop();
        activity.presenter.onSendFeedbackClick("lost");
        host.waitFor(() -> networkError.equals(ShadowToast.getTextOfLatestToast()));
    }
}
