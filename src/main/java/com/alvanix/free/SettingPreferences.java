/*
 * Persists server choices, ad settings, flags and timestamps in a private SharedPreferences file.
 * Server and AdSettings are stored as Gson JSON, and flags and times as primitives. Each value has
 * its own key and a getter default: null for objects, zero for times, and true or false per flag.
 * The three put overloads are picked by argument type and write different keys. Writes use apply,
 * so they persist asynchronously.
 */
package com.alvanix.free;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvanix.free.data.pojo.AdSettings;
import com.alvanix.free.data.pojo.Server;
import com.google.gson.Gson;

import java.util.Date;

public class SettingPreferences {

    /**
     * Public, so callers can read or edit keys directly, outside these accessors.
     */
    public final SharedPreferences preferences;
    private final Gson gson;

    public SettingPreferences(Context context,
                              Gson gson) {

        this.preferences = context.getSharedPreferences(PREFERENCE_SETTING, Context.MODE_PRIVATE);
        this.gson = gson;
    }


    private static final String PREFERENCE_SETTING = "preference_setting";
    private static final String KEY_SERVER = "key_server";



    public void put(Server server) {
        String json = gson.toJson(server);
        preferences
                .edit()
                .putString(KEY_SERVER, json)
                .apply();
    }

    public Server server() {
        String json = preferences.getString(KEY_SERVER, "");
        // An empty string means nothing was saved, so null is returned instead of parsing.
        if (json.isEmpty()) return null;
        return gson.fromJson(json, Server.class);
    }

    private static final String KEY_START_VPN = "key_start_vpn";

    public void put(boolean start) {
        preferences
                .edit()
                .putBoolean(KEY_START_VPN, start)
                .apply();
    }

    public boolean startVpn() {
        return preferences.getBoolean(KEY_START_VPN, false);
    }

    private static final String KEY_AD_SETTING = "key_ad_setting";

    public void put(AdSettings settings) {
        // The first-start time is recorded once and then copied into the settings, so every saved
        // AdSettings carries the same start time.
        if (firstStart() == 0) saveFirstStart();
        // The value just saved is visible here because apply updates the in-memory map at once.
        settings.setStartTime(firstStart());
        preferences.edit().putString(KEY_AD_SETTING, gson.toJson(settings)).apply();
    }

    public AdSettings adSettings() {
        String json = preferences.getString(KEY_AD_SETTING, "");
        if (json.isEmpty()) return null;
        return gson.fromJson(json, AdSettings.class);
    }

    private static final String KEY_FIRST_START = "key_first_start";

    public long firstStart() {
        return preferences.getLong(KEY_FIRST_START, 0);
    }

    public void saveFirstStart() {
        // Overwrites any earlier value; put(AdSettings) calls it only when none is stored.
        preferences.edit().putLong(KEY_FIRST_START, new Date().getTime()).apply();
    }

    private static final String KEY_CONNECT_SERVER = "key_connect_server";

    /**
     * Uses a separate key from put(Server), so the two server values are stored independently.
     */
    public void putConnectServer(Server server) {
        String json = gson.toJson(server);
        preferences.edit().putString(KEY_CONNECT_SERVER, json).apply();
    }

    public Server connectServer() {
        String json = preferences.getString(KEY_CONNECT_SERVER, "");
        if (json.isEmpty()) return null;
        return gson.fromJson(json, Server.class);
    }

    private static final String KEY_PING_SERVER = "key_ping_server";

    public void putPingServer(boolean ping) {
        preferences.edit().putBoolean(KEY_PING_SERVER, ping).apply();
    }

    public boolean pingServer() {
        return preferences.getBoolean(KEY_PING_SERVER, false);
    }

    private static final String KEY_FIND_MIN_CLIENTS_SERVER = "key_find_min_clients_server";

    public void putFindMinClientsServer(boolean find) {
        preferences.edit().putBoolean(KEY_FIND_MIN_CLIENTS_SERVER, find).apply();
    }

    public boolean findMinClientsServer() {
        // Defaults to true when never set, unlike the ping flag, which defaults to false.
        return preferences.getBoolean(KEY_FIND_MIN_CLIENTS_SERVER, true);
    }

    private static final String KEY_BANNER = "key_banner";

    public void putLastBannerShow(long time) {
        preferences.edit().putLong(KEY_BANNER, time).apply();
    }

    public long lastBannerShow() {
        return preferences.getLong(KEY_BANNER, 0);
    }

    private final static String KEY_SHOW_RATE_US_SCREEN = "key_show_rate_us_screen";

    public boolean showRateUsScreen() {
        // Defaults to true until it is explicitly set false.
        return preferences.getBoolean(KEY_SHOW_RATE_US_SCREEN, true);
    }

    public void putShowRateUsScreen(boolean show) {
        preferences.edit().putBoolean(KEY_SHOW_RATE_US_SCREEN, show).apply();
    }

    private static final String KEY_LAST_RATE_US_SHOW = "key_last_rate_us_show";

    public long lastRateUsShow() {
        return preferences.getLong(KEY_LAST_RATE_US_SHOW, 0);
    }

    public void putLastRateUsShow(long time) {
        preferences.edit().putLong(KEY_LAST_RATE_US_SHOW, time).apply();
    }

    private static final String KEY_DISCONNECT_NOTIFY = "key_disconnect_notify";

    public void putDisconnectNotify(boolean isDisconnectNotify) {
        preferences
                .edit()
                .putBoolean(KEY_DISCONNECT_NOTIFY, isDisconnectNotify)
                .apply();
    }

    public boolean disconnectNotify() {
        // Defaults to true when never set.
        return preferences.getBoolean(KEY_DISCONNECT_NOTIFY, true);
    }

    // first launch
    private static final String KEY_FIRST_LAUNCH_2 = "key_first_launch_2";
    /**
     * Lazily stamped like Preferences.firstLaunch, but under its own key in this file: zero means
     * unset, so the first call stores the current time and returns it.
     */
    public long firstLaunch2() {
        long firstLaunch = preferences.getLong(KEY_FIRST_LAUNCH_2, 0);
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            saveFirstLaunch2(firstLaunch);
        }
        return firstLaunch;
    }

    /**
     * Public, so callers can overwrite the stamp; firstLaunch2 then returns whatever was stored
     * last.
     */
    public void saveFirstLaunch2(long time) {
        preferences.edit().putLong(KEY_FIRST_LAUNCH_2, time).apply();
    }

}
