/*
 * Robolectric tests of the settings check at start: an update prompt when the API's settings ask
 * for a newer version, otherwise the try-PRO banner, decided by trial days, the last show and PRO
 * status. start() writes a changed copy of settings.json into a temporary folder, together with
 * the server list and image, and points the API at that folder before Host is built. launch() then
 * waits until the fetched settings are saved. The banner is read from started intents and the
 * prompt from showing dialogs.
 */
package com.alvanix.free.feature.naviagation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alvanix.free.Host;
import com.alvanix.free.Preferences;
import com.alvanix.free.R;
import com.alvanix.free.SettingPreferences;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.feature.banner.BannerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings check on start: update prompt, else the try-PRO banner by its day rules. */
@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Resolved against the working directory of the test run.
     */
    private static final Path DATA = Paths.get("stubs/data");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host host;
    private SettingPreferences preferences;

    /** Starts the host with its API stand-in serving settings.json changed by "key", "value" pairs. */
    private void start(String... settings) throws Exception {
        Gson gson = new Gson();
        JsonObject json = gson.fromJson(Files.readString(DATA.resolve("settings.json")), JsonObject.class);
        // Keys and values alternate. Each value is parsed as JSON, so "1.7" becomes the number
        // 1.7, and add replaces the key's value from the file. An odd count of arguments throws on
        // the missing value.
        for (int i = 0; i < settings.length; i += 2) {
            json.add(settings[i], gson.fromJson(settings[i + 1], JsonElement.class));
        }
        Path dir = folder.getRoot().toPath();
        // The other data files are copied unchanged so the folder serves a complete data set.
        Files.copy(DATA.resolve("servers.json"), dir.resolve("servers.json"));
        Files.copy(DATA.resolve("placeholder.png"), dir.resolve("placeholder.png"));
        Files.writeString(dir.resolve("settings.json"), gson.toJson(json));
        // Host's constructor already builds the app's API client, so the data folder is set before it.
        System.setProperty("api.data.dir", dir.toString());
        try {
            host = new Host();
        } finally {
            // Cleared even if Host fails, so later hosts use the default data.
            System.clearProperty("api.data.dir");
        }
        preferences = new SettingPreferences(host.app, gson);
    }

    @After
    public void tearDown() {
        // host stays null when start() threw before building it.
        if (host != null) host.close();
        // Drops the TestScheduler hook so it cannot hold back io work in the next test.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private Activity launch() throws Exception {
        Activity activity = host.launch();
        // The banner decision follows the saved settings, so the checks wait for them.
        host.waitFor(() -> preferences.adSettings() != null);
        return activity;
    }

    private static boolean bannerStarted(Activity activity) {
        // Each call takes the next started intent off the queue; null means none was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null && BannerActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    private boolean updatePrompt() {
        return host.dialogsWith(R.string.update_application_text).stream().anyMatch(Dialog::isShowing);
    }

    @Test
    public void updatePromptWhenMinVersionAbove163() throws Exception {
        // Both banner settings are set too, so seeing no banner shows that the update prompt takes
        // its place.
        start("min_version", "1.7", "try_pro_always_on_startup", "1", "day_try_pro", "1");
        // The settings arrive after the user has left and come back: io waits until run by hand.
        TestScheduler io = new TestScheduler();
        // Every request for the io scheduler returns the TestScheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        Activity activity = host.launch();
        host.leaveAndReturn(activity);
        io.triggerActions();
        host.waitFor(() -> preferences.adSettings() != null);
        assertTrue(updatePrompt());
        assertFalse(bannerStarted(activity));
    }

    @Test
    public void bannerAfterTheTrialDaysOncePerDay() throws Exception {
        start();
        // A first launch two days back is past the trial days of the file's settings, while a
        // fresh install, as in noBannerInTheFirstDays, gets no banner.
        preferences.saveFirstLaunch2(System.currentTimeMillis() - 2 * DAY);
        long before = System.currentTimeMillis();
        Activity activity = launch();
        assertFalse(updatePrompt());
        assertTrue(bannerStarted(activity));
        // The show time is saved at or after the launch.
        assertTrue(preferences.lastBannerShow() >= before);
    }

    @Test
    public void noBannerInTheFirstDays() throws Exception {
        start();
        assertFalse(bannerStarted(launch()));
    }

    @Test
    public void noSecondBannerOnTheSameDay() throws Exception {
        start();
        preferences.saveFirstLaunch2(System.currentTimeMillis() - 2 * DAY);
        // A show earlier today blocks the banner even though the trial is over.
        preferences.putLastBannerShow(System.currentTimeMillis());
        assertFalse(bannerStarted(launch()));
    }

    @Test
    public void alwaysOnStartupIgnoresTheLastShow() throws Exception {
        start("try_pro_always_on_startup", "1", "day_try_pro", "1");
        // A same-day show, yet the always-on setting brings the banner back.
        preferences.putLastBannerShow(System.currentTimeMillis());
        assertTrue(bannerStarted(launch()));
    }

    @Test
    public void noBannerForPro() throws Exception {
        start();
        // PRO is saved before launch.
        new Preferences(host.app).saveSubscriptionStatus(Status.PRO);
        preferences.saveFirstLaunch2(System.currentTimeMillis() - 2 * DAY);
        assertFalse(bannerStarted(launch()));
    }
}
