/*
 * Tests that HomeWatcher turns system-dialog-closing broadcasts into listener calls. It sends
 * ACTION_CLOSE_SYSTEM_DIALOGS three times, with the reasons "homekey", "recentapps" and "other".
 * It expects the first to reach onHomePressed and the second to reach onHomeLongPressed, and
 * expects nothing for the third.
 */
package com.alvanix.free.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeWatcherTest {

    @Test
    public void homeAndRecentAppsKeysReachTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        HomeWatcher watcher = new HomeWatcher(context);
        watcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                calls.add("home");
            }

            @Override
            public void onHomeLongPressed() {
                calls.add("recent");
            }
        });
        // Watching has to start before the broadcasts are sent, or none of them reach the
        // listener.
        watcher.startWatch();

        for (String reason : new String[]{"homekey", "recentapps", "other"}) {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            // Idling the main looper delivers each broadcast before the next is sent, which keeps
            // the recorded calls in sending order.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // "other" must add nothing, so the list holds exactly these two entries in this order.
        assertEquals(Arrays.asList("home", "recent"), calls);
    }
}
