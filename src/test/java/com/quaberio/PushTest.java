/*
 * Exercises what happens when a push notification is tapped. open() sends the broadcast that such
 * a tap produces, with the URL inside the JSON extra, and runs the main looper. It then takes the
 * intent that this started and checks that its serialized JPushMessage carries the URL, the alert
 * text and the id. Finally it builds JPushNotifActivity from that intent. The tests check that an
 * https address is loaded into the WebView and that back, with no history, finishes the page. They
 * also check that a file: address loads nothing and that close finishes the page.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.fennedor.weilei.R;
import com.quaberio.activity.JPushNotifActivity;
import com.quaberio.bean.JPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification opens its page (job 7). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static JPushNotifActivity open(String url) {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.fennedor.weilei")
                .putExtra(JPushInterface.EXTRA_ALERT, "新店开张")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\": \"" + url + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        // Robolectric queues broadcast delivery on the main looper, so without this idle nothing
        // would have been started yet when the next line looks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = Host.nextStarted();
        JPushMessage message = (JPushMessage) started.getSerializableExtra("push_msg");
        assertEquals(url, message.url);
        assertEquals("新店开张", message.content);
        assertEquals(7, message.id);
        // setup() takes the activity through create, start, resume and visible, so the WebView has
        // had its chance to load by the time loaded() reads it.
        return Robolectric.buildActivity(JPushNotifActivity.class, started).setup().get();
    }

    private static String loaded(JPushNotifActivity page) {
        // Robolectric's shadow gives null when loadUrl was never called, which the file: test
        // relies on.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aWebPageLoadsAndBackWithNoHistoryCloses() {
        JPushNotifActivity page = open("https://localhost/news/7");
        assertEquals("https://localhost/news/7", loaded(page));
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anotherSchemeLoadsNothingAndCloseCloses() {
        JPushNotifActivity page = open("file:///sdcard/secret.html");
        assertNull(loaded(page));
        page.findViewById(R.id.btn_close).performClick();
        assertTrue(page.isFinishing());
    }
}
