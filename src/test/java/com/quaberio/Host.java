/*
 * Static helpers that every test shares. serve takes a JSON file, or writes one, and points
 * Constant.API_URL at a new StandInServer on a free port. reset clears the statics a previous test
 * could have left set. await alternates looper idling with short real sleeps, so callbacks from
 * network threads get delivered.
 */
package com.quaberio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fennedor.weilei.server.StandInServer;
import com.lanvevan.android.base.AbsInitApplication;
import com.lanvevan.android.tools.ActivityManagerTool;
import com.quaberio.common.Constant;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** What the tests share: the server stand-in, the app's static state, and waiting on the main looper. */
final class Host {
    static final Path SAMPLE = Paths.get("stubs/server/sample.json");

    /** Starts the server stand-in on a free port with the data given and points the app at it. */
    static StandInServer serve(Path data) throws IOException {
        // Port 0 lets the system choose a free port, so repeated runs do not collide.
        StandInServer server = StandInServer.start(0, data);
        Constant.API_URL = server.url();
        return server;
    }

    static StandInServer serve(String json) throws IOException {
        // Each call writes the JSON to a new temporary file and serves that file.
        Path file = Files.createTempFile("weilei", ".json");
        Files.writeString(file, json);
        return serve(file);
    }

    /** The app's statics as a fresh start leaves them. */
    static void reset() {
        // exit finishes any activities an earlier test left in the list and empties it.
        ActivityManagerTool.getActivityManager().exit();
        AbsInitApplication.BackKeyCount = 0;
        Constant.Lat = null;
        Constant.Lon = null;
        Constant.LOCATION_ID = null;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs only the tasks that are due now; the short sleep gives the network threads
            // time to post their next result.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static Intent nextStarted() {
        // Each call uses up one started intent, so the next call returns the following intent or
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
