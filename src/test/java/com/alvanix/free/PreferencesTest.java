/*
 * Checks the two preference stores against the app's Robolectric context. SettingPreferences must
 * keep the first ad-settings start stamp across later puts. Preferences must report FREE until a
 * status is saved, and both stores must keep their first-launch stamps once taken. Fresh store
 * instances read back what earlier ones wrote. nextMillisecond makes any stamp taken again differ
 * from the old one, so the equality checks can catch a stamp that was silently replaced.
 */
package com.alvanix.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.alvanix.free.data.pojo.AdSettings;
import com.alvanix.free.data.pojo.Status;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Lets the clock move on, so a second stamp would differ from the first. */
    private static void nextMillisecond(long after) {
        while (System.currentTimeMillis() <= after) Thread.yield();
    }

    @Test
    public void adSettingsKeepTheFirstStartStamp() {
        SettingPreferences preferences = new SettingPreferences(context, new Gson());
        preferences.put(new AdSettings());
        long stamp = preferences.firstStart();
        // Zero would mean no stamp was ever set.
        assertNotEquals(0, stamp);
        assertEquals(stamp, preferences.adSettings().getStartTime());

        nextMillisecond(stamp);
        AdSettings later = new AdSettings();
        later.setShowBannerDays(3);
        preferences.put(later);
        // The put writes the stored stamp back into the object passed in, so the caller's own copy
        // carries the first stamp too.
        assertEquals(stamp, later.getStartTime());
        assertEquals(stamp, preferences.adSettings().getStartTime());
        // The other fields of the later put still replace the stored ones; only the start time is
        // held back.
        assertEquals(3, preferences.adSettings().getShowBannerDays());
    }

    @Test
    public void subscriptionDefaultsToFreeAndFirstLaunchIsStoredOnce() {
        Preferences preferences = new Preferences(context);
        // With nothing saved yet, the status reads as FREE.
        assertEquals(Status.FREE, preferences.loadSubscriptionStatus());
        preferences.saveSubscriptionStatus(Status.PRO);
        assertEquals(Status.PRO, new Preferences(context).loadSubscriptionStatus());

        long first = preferences.firstLaunch();
        long first2 = new SettingPreferences(context, new Gson()).firstLaunch2();
        // Waits past the later of the two stamps, so a stamp taken again by either store would no
        // longer match.
        nextMillisecond(Math.max(first, first2));
        assertEquals(first, new Preferences(context).firstLaunch());
        assertEquals(first2, new SettingPreferences(context, new Gson()).firstLaunch2());
    }
}
