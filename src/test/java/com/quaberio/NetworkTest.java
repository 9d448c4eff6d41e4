/*
 * Exercises the request path through BaseActivity.requestNetData and processRespons, using an
 * IndexActivity built against the sample server. Failures are read back from the last log line
 * under the tag error and from the latest toast. The cases are: a saved raw reply with its
 * headers, an unparseable body, no network, a POST answered with status 404, a timeout, and
 * repeated list requests while the server is down.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.fennedor.weilei.R;
import com.fennedor.weilei.server.StandInServer;
import com.lanvevan.android.base.AbsInitApplication;
import com.lanvevan.android.net.ConnectNetHelper;
import com.quaberio.activity.IndexActivity;
import com.quaberio.common.Constant;
import com.quaberio.nethelper.LocListNetHelper;
import com.quaberio.nethelper.WelcomeApkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/** The rules every request rests on (job 9), through BaseActivity.requestNetData. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private StandInServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        server = Host.serve(Host.SAMPLE);
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The error code the helper was failed with, as its log line tells it. */
    private static String lastErrorLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("error");
        // Returns null when nothing has been logged, so a test can assert that no failure was
        // recorded.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void theReplyFillsTheModelAndItsHeadersAndRawTextReachTheHelper() throws Exception {
        LocListNetHelper helper = new LocListNetHelper(activity);
        // Asks the helper to keep the raw reply at CACHE_PATH plus the relative path given to
        // setPath.
        helper.setSaveXmlOrJson(true);
        helper.setPath("lists/nearby.json");
        activity.requestNetData(helper);
        ListView list = activity.findViewById(R.id.index_lv);
        Host.await(() -> list.getAdapter() != null);
        // The headers reach the helper through YkuRequest.Listener.onHeaders, which runs before
        // the body is delivered.
        assertTrue(helper.getResponseHeader().get("Content-Type").startsWith("application/json"));
        String saved = Files.readString(Paths.get(AbsInitApplication.CACHE_PATH + "lists/nearby.json"));
        // The saved text is the raw reply, checked here only by its opening characters.
        assertTrue(saved.startsWith("{\"title\":\"附近的微类门店\",\"list\":[{\"id\":\"101\""));
    }

    @Test
    public void aReplyThatIsNotTheModelsJsonFailsWithCode5() {
        // Passing HTML straight into processRespons skips the network; the parser's failure is
        // expected to come out as ERROR_CODE_OTHER.
        activity.processRespons(new WelcomeApkHelper(activity), "<html>not json</html>");
        assertEquals("errorCode = " + ConnectNetHelper.ERROR_CODE_OTHER, lastErrorLog());
        assertEquals("网络异常, 请稍候再试.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoNetworkTheHelperFailsWithCode3AndNoRequestIsMade() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, GetPhoneState.isNetworkAvailable answers false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.requestNetData(new WelcomeApkHelper(activity));
        assertEquals("errorCode = " + ConnectNetHelper.ERROR_CODE_NET, lastErrorLog());
        assertEquals("网络异常, 请稍候再试.", ShadowToast.getTextOfLatestToast());
        // mQueue staying null shows that no Volley queue was ever created.
        assertEquals(null, activity.mQueue);
    }

    @Test
    public void theHelpersMethodIsSentAndAServerErrorShowsItsStatus() throws Exception {
        WelcomeApkHelper helper = new WelcomeApkHelper(activity);
        // The sample server answers this POST with 404. The expected toast carries that status,
        // and no error-code line is logged.
        helper.setHttpType(ConnectNetHelper.HTTP_TYPE_POST);
        activity.requestNetData(helper);
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("服务器错误404", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastErrorLog());
    }

    @Test
    public void aTimeOutFromTheHelperFailsWithCode5() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            Constant.API_URL = "http://localhost:" + silent.getLocalPort() + "/";
            WelcomeApkHelper helper = new WelcomeApkHelper(activity);
            // This 200 ms becomes the initial timeout in YkuRequest's retry policy. Against a
            // socket that never answers, the attempts wait 200 ms and then 400 ms before the
            // request fails.
            helper.TIMEOUT = 200;
            activity.requestNetData(helper);
            Host.await(() -> lastErrorLog() != null);
            assertEquals("errorCode = " + ConnectNetHelper.ERROR_CODE_OTHER, lastErrorLog());
        }
    }

    @Test
    public void theListIsAskedAgainUntilTheServerAnswers() throws Exception {
        // Stopping the server before the two-second wait makes every list request fail.
        server.stop();
        ListView list = activity.findViewById(R.id.index_lv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long until = System.currentTimeMillis() + 300;
        // Keeps the looper running for 300 ms of real time, so the failed attempts can come back.
        Host.await(() -> System.currentTimeMillis() > until);
        assertEquals(null, list.getAdapter());
        // Failed list requests are retried without writing an error log line.
        assertEquals(null, lastErrorLog());

        // Restarting on the same port lets the next retry reach the server without changing
        // API_URL.
        server = StandInServer.start(URI.create(Constant.API_URL).getPort(), Host.SAMPLE);
        Host.await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
    }
}
