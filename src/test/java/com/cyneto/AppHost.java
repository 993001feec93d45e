package com.cyneto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneto.activity.menu.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here: Robolectric is its host. The launcher (SplashActivity) runs against the
 * stand-in backend and the main menu it opens is printed, a line for each text it shows.
 * Run alone: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Network.startBackend();
        MenuActivity menu = Network.startApp();
        System.out.println("== " + menu.getClass().getSimpleName());
        print(menu.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
