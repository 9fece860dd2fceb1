/*
 * One ServiceController is kept per service class name, created on first use and reused. A growing
 * RunningServiceInfo list is handed to the shadow ActivityManager, so the app's running-service
 * queries see every started service. next reads the application's shared started-service queue, so
 * any intent a test takes through next is no longer there for deliver.
 */
package com.veltevio.spirit;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the system's part for the services the app starts (Robolectric only records the intents):
 * each service is created on its first start, listed as running, and then gets every start
 * command sent to it, in order. The main looper is left for the test to run on.
 */
public final class Services {

    /**
     * Keyed by the component's class name. Nothing here ever removes an entry, so a service stays
     * listed as running once started.
     */
    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private final List<ActivityManager.RunningServiceInfo> listed = new ArrayList<>();
    /**
     * One counter serves all services, so start ids run 1, 2, 3 and so on across every command
     * delivered by this instance.
     */
    private int startId;

    @SuppressWarnings("unchecked")
    public <T extends Service> T start(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = running.get(name);
        if (controller == null) {
            controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            running.put(name, controller);
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = intent.getComponent();
            // A process of its own (Robolectric's own pid is 0, which reads as not running).
            info.pid = 1000 + running.size();
            // The first service gets pid 1001, the second 1002, and so on, from the map size just
            // after insertion.
            listed.add(info);
            Context app = RuntimeEnvironment.getApplication();
            // The whole list is set again on each new service, so the system's list always holds
            // every service started so far.
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(listed);
        }
        // Every start, the first one included, calls onStartCommand with flags 0 and the next id.
        // The result is cast unchecked, so a wrong T fails only where the caller uses it.
        controller.withIntent(intent).startCommand(0, ++startId);
        return (T) controller.get();
    }

    /** The next start command the app has sent, not yet delivered. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Delivers the start commands the app has sent so far, those they send in turn too. */
    public void deliver() throws Exception {
        Intent intent;
        // An intent with no explicit component makes start throw a NullPointerException when it
        // reads the class name.
        while ((intent = next()) != null) {
            start(intent);
        }
    }
}
