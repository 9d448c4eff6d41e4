/*
 * Launches the app from the package's launch intent, as the launcher would, with a StandInServer
 * started for each test. It then follows the welcome screen down each path. With no newer build it
 * finishes into IndexActivity. With a newer versionCode it shows a dialog whose confirm button
 * opens the APK address. With the server unreachable it shows a network toast and stays. A long
 * press opens EggActivity, which saves a new API address. In a release build an uncaught error
 * still reaches the default handler. setUp runs before each test, and tearDown stops any server a
 * test started.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fennedor.weilei.R;
import com.fennedor.weilei.application.WeileiApplication;
import com.fennedor.weilei.server.StandInServer;
import com.lanvevan.android.base.AbsInitApplication;
import com.lanvevan.android.tools.ActivityManagerTool;
import com.quaberio.activity.EggActivity;
import com.quaberio.activity.IndexActivity;
import com.quaberio.activity.WelcomeActivity;
import com.quaberio.common.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private StandInServer server;

    @Before
    public void setUp() {
        Host.reset();
    }

    @After
    public void tearDown() {
        // server stays null when a test fails before starting one.
        if (server != null) {
            server.stop();
        }
    }

    private WelcomeActivity launch() {
        // The package manager resolves the manifest's MAIN/LAUNCHER activity, so the next check
        // proves the manifest names WelcomeActivity; with no such activity this is null and the
        // check fails with an exception.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fennedor.weilei");
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    @Test
    public void appStartsFromItsManifestAndGoesOnWhenNoNewerBuild() throws Exception {
        server = Host.serve(Host.SAMPLE);
        WelcomeActivity welcome = launch();
        // The first check shows the manifest's application class was used; the second expects
        // start-up to have set indexActivity to IndexActivity before the welcome screen ran.
        assertTrue(RuntimeEnvironment.getApplication() instanceof WeileiApplication);
        assertEquals(IndexActivity.class, ActivityManagerTool.indexActivity);
        assertNotNull(welcome.findViewById(R.id.welcomeImageView));

        // The answer comes over a real HTTP socket, so the test waits on a condition instead of
        // idling the looper once.
        Host.await(welcome::isFinishing);
        assertEquals(IndexActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerBuildIsOfferedAndConfirmOpensItsAddress() throws Exception {
        // versionCode 2 has to exceed the build's own versionCode for the offer to appear.
        server = Host.serve("{\"app\": {\"versionCode\": 2, \"url\": \"http://localhost/weilei-2.apk\"}}");
        WelcomeActivity welcome = launch();
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(welcome.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's follow-up work runs on the main looper, so it is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/weilei-2.apk", view.getDataString());
    }

    @Test
    public void failedFetchShowsTheNetworkToast() throws Exception {
        server = Host.serve(Host.SAMPLE);
        // Stopped before launch, so the app's request finds nothing listening and fails.
        server.stop();
        WelcomeActivity welcome = launch();
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常, 请稍候再试.", ShadowToast.getTextOfLatestToast());
        // A failed fetch must leave the welcome screen open.
        assertTrue(!welcome.isFinishing());
    }

    @Test
    public void longPressOpensTheHiddenPageWhichSavesTheServerAddress() throws Exception {
        server = Host.serve(Host.SAMPLE);
        WelcomeActivity welcome = launch();
        welcome.findViewById(R.id.welcomeImageView).performLongClick();
        Intent egg = Host.nextStarted();
        assertEquals(EggActivity.class.getName(), egg.getComponent().getClassName());

        EggActivity page = Robolectric.buildActivity(EggActivity.class, egg).setup().get();
        ((EditText) page.findViewById(R.id.egg_et)).setText("localhost:9000");
        page.findViewById(R.id.egg_confirm).performClick();
        assertEquals("http://localhost:9000/", Constant.API_URL);
        assertEquals(Constant.API_URL, ((TextView) page.findViewById(R.id.egg_api)).getText().toString());
        // Only the form is checked: four-digit year, two-digit month, day, hour and minute.
        assertTrue(((TextView) page.findViewById(R.id.egg_buildtime)).getText().toString()
                .matches("buildtime: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void inAReleaseBuildAnUncaughtErrorStillReachesTheSystem() throws Exception {
        server = Host.serve(Host.SAMPLE);
        AbsInitApplication.isDebug = false;
        // The system handler is saved and replaced by one that records errors, so reaching the
        // system means reaching whatever default handler is installed when the error is thrown.
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> reported = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> reported.add(error));
        try {
            launch();
            RuntimeException error = new RuntimeException("boom");
            // Java gives the thread's own handler if one is set, else its ThreadGroup, which
            // passes the error to the default handler; either way the recorded list must receive
            // it.
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            // Exactly one report, and the very same error object.
            assertEquals(List.of(error), reported);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(system);
            // Null makes the thread fall back to its group again, dropping any handler the app set
            // on it.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}
