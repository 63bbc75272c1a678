package com.alvanix.free;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs the app under Robolectric from its launcher against the API
 * stand-in and prints what the first screen shows once loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        Activity activity = host.launch();
        TextView name = activity.findViewById(R.id.fragment_dashboard_server_name_text_view);
        host.waitFor(() -> name.getText().length() > 0);
        System.out.println("Screen:  " + activity.getClass().getSimpleName());
        System.out.println("Title:   " + text(activity, R.id.toolbar_title));
        System.out.println("Server:  " + name.getText() + " (" + text(activity, R.id.fragment_dashboard_ip_text_view) + ")");
        System.out.println("Status:  " + text(activity, R.id.fragment_dashboard_status_text_view));
        System.out.println("Drawer:  " + text(activity, R.id.activity_navigation_version_navigation_view));
        host.close();
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
