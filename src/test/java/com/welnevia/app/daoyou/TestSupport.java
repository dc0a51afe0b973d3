package com.welnevia.app.daoyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Shared by the tests: one stub server per test JVM with the app's host setting pointed at it,
 * and waiting for the app's worker threads and main-thread callbacks.
 */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("daoyou.host", server.getHost());
        return server;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }

    /** Clicks a view and lets the main looper run, so ButterKnife's debouncing re-enables clicks. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
