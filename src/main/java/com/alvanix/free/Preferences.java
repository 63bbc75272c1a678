/*
 * Stores the last load time, the subscription status and a first-launch timestamp in a private
 * SharedPreferences file. Writes use apply, and reads fall back to a default when a key is absent.
 */
package com.alvanix.free;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvanix.free.data.pojo.Status;

public class Preferences {

    private static final String SERVERS_PREFERENCE = "servers_preference";
    private static final String KEY_LAST_LOAD_TIME = "key_last_load_time";
    private static final String KEY_SUBSCRIPTION_STATUS = "key_subscription_status";

    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences(SERVERS_PREFERENCE, Context.MODE_PRIVATE);
    }

    public void saveLastLoadTime(long time) {
        preferences.edit().putLong(KEY_LAST_LOAD_TIME, time).apply();
    }

    public long loadLastLoadTime() {
        // Zero when no load time has been saved yet.
        return preferences.getLong(KEY_LAST_LOAD_TIME, 0);
    }

    public void saveSubscriptionStatus(Status status) {
        // Stored as the enum's toString and read back through Status.fromString, so the two must
        // stay in step.
        preferences.edit().putString(KEY_SUBSCRIPTION_STATUS, status.toString()).apply();
    }

    public Status loadSubscriptionStatus() {
        String statusString = preferences.getString(KEY_SUBSCRIPTION_STATUS, "");
        // An absent key reads as an empty string, which maps to FREE without calling fromString.
        if (statusString.isEmpty()) return Status.FREE;
        return Status.fromString(statusString);
    }

    private static final String KEY_FIRST_LAUNCH = "key_first_launch";

    public long firstLaunch() {
        long firstLaunch = preferences.getLong(KEY_FIRST_LAUNCH, 0);
        // Zero means not yet recorded, so the first call stores the current time and every later
        // call returns it. For example, a first call at time T stores T, and a call a week later
        // still returns T.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            saveFirstLaunch(firstLaunch);
        }
        return firstLaunch;
    }

    private void saveFirstLaunch(long time) {
        preferences.edit().putLong(KEY_FIRST_LAUNCH, time).apply();
    }
}
