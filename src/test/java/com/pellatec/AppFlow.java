package com.pellatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import standin.store.AppStoreBilling;
import unnamed.BillingHelper;
import unnamed.MapUpdateTask;
import unnamed.ScheduleUpdateTask;

/**
 * Runs the app as a device would: the stand-in server answers its requests, the stand-in app store
 * is handed to it as a bound service, and activities are started as they ask.
 */
public final class AppFlow {
    private AppFlow() {
    }

    public static StandInServer startServer() throws Exception {
        return startServer(TestCity.DATA);
    }

    public static StandInServer startServer(File dataDir) throws Exception {
        StandInServer server = StandInServer.start(0, dataDir);
        System.setProperty("transit.server", server.getBaseUrl());
        return server;
    }

    public static void stopServer(StandInServer server) throws Exception {
        // The update tasks' running flags are static: a task still downloading would outlive its
        // test and make the next one's task return at once
        waitFor(() -> !ScheduleUpdateTask.isTaskRunning() && !MapUpdateTask.isTaskRunning());
        if (server != null) {
            server.stop();
        }
        System.clearProperty("transit.server");
    }

    public static void installAppStore() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(BillingHelper.STORE_PACKAGE, "AppStore"), new AppStoreBilling());
    }

    // Runs the main looper until the condition holds; network answers come from a worker thread
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                    System.out.println("timed out; thread " + thread.getKey().getName() + ": "
                            + Arrays.toString(thread.getValue()));
                }
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Starts the activity that the given one asked for
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
