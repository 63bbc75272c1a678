package com.alvanix.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import backend.ApiStandIn;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

/**
 * Does the Android host's part that Robolectric leaves out: runs the API stand-in and points the
 * app at it, creates OpenVPNService for the dashboard's bind and hands it started intents, and
 * idles the main looper while the app waits on io. Used by the tests and by AppStart.
 */
public class Host {

    public final ApiStandIn api;
    public final Application app = RuntimeEnvironment.getApplication();
    public OpenVPNService service;

    private ServiceController<OpenVPNService> serviceController;
    private final List<ActivityController<?>> activities = new ArrayList<>();

    public Host() throws IOException {
        resetProcessState();
        api = ApiStandIn.start(0);
        System.setProperty("api.base.url", api.baseUrl());
        Intent bind = new Intent(app, OpenVPNService.class).setAction(OpenVPNService.START_SERVICE);
        serviceController = Robolectric.buildService(OpenVPNService.class, bind).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OpenVPNService.class), service.onBind(bind));
    }

    /** The process outlives a test under Robolectric: static state starts again as at launch. */
    private static void resetProcessState() {
        VpnStatus.updateStateString("NOTCONNECTED", "", 0, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        VpnStatusProvider.connect(false);
        App.connected = false;
        App.resumeServer = null;
        App.showResumeServer = false;
        App.FIRST_DASHBOARD_VIEW = true;
        App.HANDLE_SERVERS = false;
        App.HANDLE_SETTINGS = false;
        App.SHOW_TRY_PRO = true;
        App.isRetry = false;
        App.cancelConnection = false;
        App.IS_NAVIGATION_ACTIVITY_VISIBLE = false;
    }

    /** Starts the launcher activity of the manifest and follows it to the screen it opens. */
    public Activity launch() throws ClassNotFoundException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher);
        return start(shadowOf(splash).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        idle();
        return controller.get();
    }

    /** Android hands an intent to the running single-top activity: pause, new intent, resume. */
    public void deliver(Activity activity, Intent intent) {
        controller(activity).pause().newIntent(intent).resume();
        idle();
    }

    /** The user leaves the activity and comes back to it. */
    public void leaveAndReturn(Activity activity) {
        controller(activity).pause().resume();
        idle();
    }

    /** The system destroys the activity and builds it again, as on rotation. */
    public Activity recreate(Activity activity) {
        ActivityController<?> controller = controller(activity).recreate();
        idle();
        return controller.get();
    }

    private ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : activities) {
            if (controller.get() == activity) return controller;
        }
        throw new IllegalArgumentException("not started by this host");
    }

    /** The dialogs with this message shown so far, oldest first. */
    public List<Dialog> dialogsWith(int message) {
        String text = app.getString(message);
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> {
            TextView view = dialog.findViewById(android.R.id.message);
            return view != null && text.contentEquals(view.getText());
        }).collect(Collectors.toList());
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(started, 0, 1);
        }
    }

    /** Idles the main looper until the condition holds, for io work that reports back to it. */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void close() {
        for (ActivityController<?> controller : activities) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        serviceController.destroy();
        api.stop();
        System.clearProperty("api.base.url");
    }
}
