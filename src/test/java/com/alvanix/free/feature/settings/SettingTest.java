/*
 * Robolectric tests that launch the app through Host, open the settings screen and check that what
 * the user does there is written to SettingPreferences. setUp launches the activity, builds a
 * second SettingPreferences over it and opens settings before each test, and tearDown closes the
 * host after it. One test toggles the check boxes, including the pair of server-choice options
 * that clear each other. The other picks a default server from a dialog list and checks that the
 * choice is still shown when the screen is opened again.
 */
package com.alvanix.free.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvanix.free.Host;
import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private Host host;
    private AppCompatActivity activity;
    private SettingPreferences preferences;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        activity = (AppCompatActivity) host.launch();
        // The assertions read stored values through this instance rather than through the screen,
        // so it has to see the same storage that the settings screen writes to.
        preferences = new SettingPreferences(activity, new Gson());
        // Every test looks up settings views in the activity, so the screen must already be open
        // when a test starts.
        openSettings();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void openSettings() {
        activity.findViewById(R.id.activity_navigation_settings_item).performClick();
        host.idle();
    }

    /**
     * findViewById returns null when the id is not in the current layout, so this only works while
     * settings is showing.
     */
    private CheckBox box(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void checkBoxesStoreTheirValues() {
        // One click each flips the value, so the asserts below imply startVpn starts off and
        // disconnectNotify starts on.
        box(R.id.fragment_setting_connect_to_startup_cb).performClick();
        box(R.id.fragment_setting_disconnect_notify_cb).performClick();
        assertTrue(preferences.startVpn());
        assertFalse(preferences.disconnectNotify());

        // ping and least-people exclude each other (least-people is on by default)
        box(R.id.fragment_setting_ping_server_cb).performClick();
        // Clicking ping turns pingServer on and clears findMinClientsServer, both in storage and
        // on its check box.
        assertTrue(preferences.pingServer());
        assertFalse(preferences.findMinClientsServer());
        assertFalse(box(R.id.fragment_setting_min_clients_cb).isChecked());

        // Clicking the fewest-clients box switches back the other way, clearing ping in storage
        // and on screen.
        box(R.id.fragment_setting_min_clients_cb).performClick();
        assertTrue(preferences.findMinClientsServer());
        assertFalse(preferences.pingServer());
        assertFalse(box(R.id.fragment_setting_ping_server_cb).isChecked());
    }

    @Test
    public void defaultServerChosenFromDialogIsStored() {
        TextView name = activity.findViewById(R.id.fragment_setting_server_name);
        // The dialog is opened only once the name shows the first default, "Germany, Frankfurt".
        host.waitFor(() -> "Germany, Frankfurt".equals(name.getText().toString()));
        activity.findViewById(R.id.fragment_setting_default_server_button).performClick();
        host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_server_list_recycler_view);
        // The list holds two servers, and position 1, the second, is expected to be "Netherlands,
        // Amsterdam".
        assertEquals(2, list.getAdapter().getItemCount());
        list.getLayoutManager().findViewByPosition(1).performClick();
        host.idle();
        // Picking an entry closes the dialog, stores the server and updates the name on the
        // screen.
        assertFalse(dialog.isShowing());
        assertEquals("Netherlands, Amsterdam", preferences.server().getName());
        assertEquals("Netherlands, Amsterdam", name.getText().toString());

        // the screen opened again shows the stored server
        activity.findViewById(R.id.activity_navigation_connection_item).performClick();
        host.idle();
        openSettings();
        assertEquals("Netherlands, Amsterdam",
                ((TextView) activity.findViewById(R.id.fragment_setting_server_name)).getText().toString());
    }
}
