/*
 * Tells a listener when the home key or the recent-apps key is pressed. startWatch registers a
 * receiver for the close-system-dialogs broadcast and maps the broadcast's reason extra to
 * onHomePressed or onHomeLongPressed. stopWatch unregisters the receiver that startWatch created,
 * so startWatch must run first.
 */
package com.alvanix.free.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports the home and recent-apps keys, which the system announces with the close-system-dialogs
 * broadcast and its "reason" extra.
 */
public class HomeWatcher {

    private static final String KEY_REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    /**
     * The listener is read on each broadcast, so it can be set or replaced before or after
     * startWatch.
     */
    private OnHomePressedListener listener;
    private BroadcastReceiver receiver;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra(KEY_REASON);
                // A broadcast without a reason, or one that arrives while no listener is set, is
                // dropped; reasons other than the two constants are ignored below.
                if (listener == null || reason == null) return;
                if (reason.equals(REASON_HOME_KEY)) {
                    listener.onHomePressed();
                } else if (reason.equals(REASON_RECENT_APPS)) {
                    // The recent-apps reason is reported as a long press of home.
                    listener.onHomeLongPressed();
                }
            }
        };
        context.registerReceiver(receiver, filter);
    }

    public void stopWatch() {
        context.unregisterReceiver(receiver);
    }
}
