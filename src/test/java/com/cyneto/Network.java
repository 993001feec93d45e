package com.cyneto;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.splash.SplashActivity;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

/** Test helper: the stand-in backend, the app's start, and waiting for the app's network answers. */
public final class Network {

    private Network() {
    }

    /** The backend runs; the app's singletons start empty, as in a new process; animations end at once. */
    public static Backend startBackend() throws Exception {
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // The last test's network queue stops, so none of its late answers reaches this test.
        Field queueManager = Class.forName("app.core.network.requests.RequestQueueManager").getDeclaredField("instance");
        queueManager.setAccessible(true);
        if (queueManager.get(null) != null) {
            Field requestQueue = queueManager.get(null).getClass().getDeclaredField("requestQueue");
            requestQueue.setAccessible(true);
            com.android.volley.RequestQueue lastQueue = (com.android.volley.RequestQueue) requestQueue.get(queueManager.get(null));
            lastQueue.cancelAll(request -> true);
            lastQueue.stop();
        }
        for (String name : new String[]{"AppSession", "AppSettings", "BookingSession", "DailyTourSelectionManager",
                "FavoritePassengerIntents", "FlightBookingManager", "HotelSearchSession", "HouseManager", "InsuranceSelectionManager",
                "NavigationHelper", "ScreenManager", "SearchCriteriaManager", "SelectionManager"}) {
            Field instance = Class.forName("app.core.managers." + name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        queueManager.set(null, null);
        return Backend.start();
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

    /** The intent the activity starts next, once it has started one. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in on the app's login screen with an account the backend holds. */
    public static void logIn(String email, String password) throws Exception {
        com.cyneto.activity.loginregister.LoginRegisterActivity login =
                Robolectric.buildActivity(com.cyneto.activity.loginregister.LoginRegisterActivity.class).setup().get();
        ((android.widget.TextView) login.findViewById(com.cyneto.R.id.met_email)).setText(email);
        ((android.widget.TextView) login.findViewById(com.cyneto.R.id.met_password)).setText(password);
        login.findViewById(com.cyneto.R.id.btn_loginRegister).performClick();
        waitFor(login::isFinishing);
        // The screens the login opens are not followed; the queue of started screens is app-wide.
        while (shadowOf(login).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Launches the app as the launcher does, and returns the menu it opens. */
    public static MenuActivity startApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(MenuActivity.class, nextStarted(splash)).setup().get();
    }
}
