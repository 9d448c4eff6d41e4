/*
 * Tests the index page's location list and the page it opens, against a StandInServer serving the
 * sample data. They check the row order with and without a last known location, and that tapping a
 * row sets LOCATION_ID and opens WebViewActivity. They also check that an empty list goes straight
 * to that page, and that the JavaScript pay bridge reports both a failed and a successful WeChat
 * payment.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennedor.weilei.R;
import com.fennedor.weilei.server.StandInServer;
import com.fennedor.weilei.wxapi.WXPayEntryActivity;
import com.quaberio.activity.IndexActivity;
import com.quaberio.activity.WebViewActivity;
import com.quaberio.common.Constant;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The nearby list (jobs 4 and 5) and the chosen location's page with WeChat pay (job 6). */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        server = Host.serve(Host.SAMPLE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String row(ListView list, int position, int field) {
        // Builds the row view straight from the adapter, so the row does not need to be laid out
        // on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(field)).getText().toString();
    }

    private static ListView listOnceShown(IndexActivity index) throws InterruptedException {
        ListView list = index.findViewById(R.id.index_lv);
        // Waiting for a non-null adapter is how these tests detect that the list reply has been
        // shown.
        Host.await(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void rowsComeNearestFirstToTheFix() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.19);
        fix.setLongitude(121.43);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Seeding a last known GPS fix gives the page a location at once, without the two-second
        // wait that the other tests step through.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ListView list = listOnceShown(index);
        assertEquals("附近的微类门店", ((TextView) index.findViewById(R.id.index_title)).getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        // Row 0 here differs from row 0 in the test without a fix, which shows that the order
        // depends on the fix.
        assertEquals("微类 徐家汇店", row(list, 0, R.id.item_index_tv_1));
        assertEquals("微类 人民广场店", row(list, 1, R.id.item_index_tv_1));
        // The fix is stored in Constant.Lat as text, which is where NetHeaderHelper reads it to
        // send the lat header.
        assertEquals("31.19", Constant.Lat);
    }

    @Test
    public void withoutAFixTheListIsAskedAfterTwoSecondsAndARowTapOpensItsPage() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity index = controller.get();
        // Advances virtual time by two seconds, the wait the page makes for a fix before asking
        // for the list without one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView list = listOnceShown(index);
        assertEquals("微类 人民广场店", row(list, 0, R.id.item_index_tv_1));
        assertEquals("黄浦区", row(list, 0, R.id.item_index_tv_2));
        assertEquals("南京东路 100 号", row(list, 0, R.id.item_index_tv_3));

        // Position 1 is the second row, and the sample data's second id is expected to become
        // LOCATION_ID.
        list.performItemClick(null, 1, 1);
        assertEquals("102", Constant.LOCATION_ID);
        assertEquals(WebViewActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(index.isFinishing());

        controller.destroy();
        LocationManager manager = (LocationManager) index.getSystemService(Context.LOCATION_SERVICE);
        // Destroying the page must remove its location listener, leaving none registered with the
        // manager.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void anEmptyListOpensThePageAtOnce() throws Exception {
        server.stop();
        server = Host.serve("{\"title\": \"附近\", \"locations\": []}");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With no location to choose, the page is expected to finish itself and open
        // WebViewActivity.
        Host.await(index::isFinishing);
        assertEquals(WebViewActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void thePageStartsWeChatPayAndTellsTheOutcome() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Position 2 is the third row, whose id 103 is expected in the URL the page loads.
        listOnceShown(index).performItemClick(null, 2, 2);
        // The intent started by the tap is used to build the page, so the page gets the same
        // extras a real launch would.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, Host.nextStarted()).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(server.url() + "?location_id=103", shadowOf(web).getLastLoadedUrl());
        // Returns the object registered under weilei, so the test can call pay the way the page's
        // JavaScript would.
        WebViewActivity.PayInterface js = (WebViewActivity.PayInterface) shadowOf(web).getJavascriptInterface("weilei");

        js.pay("wx1", "nonce", "Sign=WXPay", "partner", "prepay", "sign", "1700000000", "order-1");
        // Without payNextRequest, the request is answered as unpaid; building the
        // WXPayEntryActivity it started delivers that outcome as the failure toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, Host.nextStarted()).setup();
        assertEquals("支付失败: 未支付", ShadowToast.getTextOfLatestToast());

        // Makes the next pay request succeed.
        WXAPIFactory.payNextRequest();
        // A new timestamp and order number make this a separate order from the first one.
        js.pay("wx1", "nonce", "Sign=WXPay", "partner", "prepay", "sign", "1700000001", "order-2");
        Intent result = Host.nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        // The entry activity is expected to finish itself once it has reported the result.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get().isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
