/*
 * Drives the app by hand under Robolectric. Each pass builds at most one activity, taken from the
 * intent most recently started, so a launch chain is followed one step per pass. shown always
 * holds the activity built last.
 */
package com.fennedor.weilei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennedor.weilei.server.StandInServer;
import com.quaberio.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;

/**
 * Not a test: the README's start. It plays the host for the app: starts the server stand-in with
 * the sample data, launches the manifest's launcher activity, runs the main looper for a few
 * seconds, starting each activity the app asks for, then prints the screen that shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0, Paths.get("stubs/server/sample.json"));
        Constant.API_URL = server.url();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // Eight-second budget. Each pass idles the looper for 100 ms of virtual time and sleeps 20
        // ms of real time, so replies from network threads can arrive.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
            // Once nothing new has been started, getNextStartedActivity returns null, and that
            // pass builds nothing.
            if (next != null && next.getComponent() != null) {
                // setup runs create, start and resume, as a real launch would.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("showing: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Walks the view tree depth first and prints only the TextViews that are shown, including
     * subclasses such as Button.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
