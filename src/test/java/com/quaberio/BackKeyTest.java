/*
 * Robolectric tests of back-key handling. Each test begins with Host.reset, so the activity list
 * and BackKeyCount carry nothing over from earlier tests. The tests start activities directly,
 * press back through dispatchKeyEvent, and check which activities are finishing, which toasts
 * appear and which intent is started next.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.quaberio.activity.IndexActivity;
import com.quaberio.activity.WebViewActivity;
import com.quaberio.activity.WelcomeActivity;
import com.quaberio.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** The back key and leaving the app (job 8). */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void back(Activity activity) {
        // Only a key-down event is sent; no matching key-up follows it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backFirstOnlyClosesTheLoadingDialog() throws Exception {
        // The socket is bound but never answers, so the welcome request stays pending and its
        // loading dialog stays up.
        try (ServerSocket silent = new ServerSocket(0)) {
            Constant.API_URL = "http://localhost:" + silent.getLocalPort() + "/";
            WelcomeActivity welcome = start(WelcomeActivity.class);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            back(welcome);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(welcome.isFinishing());
            // Closing the dialog must not also start another page.
            assertEquals(null, Host.nextStarted());
        }
    }

    @Test
    public void onTheIndexPageASecondPressWithinASecondClosesEveryActivity() {
        IndexActivity index = start(IndexActivity.class);
        // A second started activity puts another entry in the activity list, so the test can see
        // exit finish both activities.
        WebViewActivity page = start(WebViewActivity.class);
        back(index);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());
        // A second press inside the one-second window is expected to finish every listed activity,
        // including the other page.
        back(index);
        assertTrue(index.isFinishing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void onTheIndexPageAPressAfterASecondOnlyShowsTheHintAgain() throws Exception {
        IndexActivity index = start(IndexActivity.class);
        back(index);
        // The sleep of 1.5 s outlasts MyTask's one-second timer. Timer runs on a real thread, so
        // real sleep, not looper idling, is what lets the count reset.
        Thread.sleep(1500);
        back(index);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(index.isFinishing());
    }

    @Test
    public void theBottomActivityOfAnotherPageGoesBackToTheIndexPage() {
        // Started alone, this page is the bottom activity, so back is expected to open the index
        // page as well as close the page.
        WebViewActivity page = start(WebViewActivity.class);
        back(page);
        assertEquals(IndexActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
