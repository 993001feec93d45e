package com.cyneto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import standin.Backend;

/** Test helper: starts the stand-in backend, and waits for the app's network answers. */
public final class Network {

    private Network() {
    }

    public static void startBackend() {
        Backend.start();
    }

    /** Runs the main looper until the condition holds (Volley delivers answers on it); 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
