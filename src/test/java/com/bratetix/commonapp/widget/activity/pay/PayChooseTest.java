/*
 * Starts a payment the way Dart does, by calling pay on the home engine's channel, then drives the
 * pay-choice screen. It checks what follows: the order the test server stores, the Alipay screen
 * or H5 cashier page that opens, the toasts shown on failure, and the result Dart hears back. Each
 * test uses its own mobile number, so order() finds only that test's order.
 */
package com.bratetix.commonapp.widget.activity.pay;

import static com.bratetix.commonapp.AppDriver.dart;
import static com.bratetix.commonapp.AppDriver.waitFor;
import static com.bratetix.commonapp.widget.activity.web.WebPageTest.engine;
import static com.bratetix.commonapp.widget.activity.web.WebPageTest.follow;
import static com.bratetix.commonapp.widget.activity.web.WebPageTest.home;
import static com.bratetix.commonapp.widget.activity.web.WebPageTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.cache.SaveCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.commonapp.widget.activity.web.WebActivity;
import com.bratetix.lsp.alipay.AliPayActivity;
import com.bratetix.tbs.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.ApiServer;

/** Choosing how to pay, from Dart's pay call: the SDK orders, the H5 cashier, and the result Dart hears. */
@RunWith(RobolectricTestRunner.class)
public class PayChooseTest {

    private final AppDriver app = new AppDriver();
    private HomeFlutterActivity home;
    /**
     * Filled by the listener on com.flutter.jupeiren/home, so the calls the app sends to Dart can
     * be read in order.
     */
    private List<Object> events;

    /**
     * ali and wx become androidalitype and androidwxtype, and an empty ali hides the Alipay row;
     * the order id sent is P followed by the mobile.
     */
    private PayChooseActivity pay(String mobile, String price, String ali, String wx) {
        home = home(app, mobile);
        events = home.getFlutterEngine().getDartExecutor().listen("com.flutter.jupeiren/home", null);
        Map<String, Object> detail = new HashMap<>();
        detail.put("total_pay", price);
        detail.put("pay_orderid", "P" + mobile);
        detail.put("paytype", "vip1");
        detail.put("androidalitype", ali);
        detail.put("androidwxtype", wx);
        Map<String, Object> args = new HashMap<>();
        args.put("detail", detail);
        dart(home, "pay", args);
        return app.until(PayChooseActivity.class, 5000);
    }


    private Map<String, Object> order(String mobile) {
        for (Map<String, Object> o : app.api.store.orders.values()) {
            // Compares ids as strings and returns the first order belonging to the user with that
            // mobile, or null when the user has none.
            if (String.valueOf(app.api.store.userByMobile(mobile).get("id")).equals(o.get("userid"))) return o;
        }
        return null;
    }

    @Test
    public void alipaySdkMakesAnOrderPaysThroughAlipayAndTellsDartTheResult() {
        // Both types are sdk, so both rows show.
        PayChooseActivity screen = pay("13700002001", "6", "sdk", "sdk");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.aliRL).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wxRL).getVisibility());
        app.click(R.id.aliRL);
        AliPayActivity alipay = app.until(AliPayActivity.class, 8000);
        Map<String, Object> order = order("13700002001");
        assertEquals("6", order.get("amount"));
        assertEquals("vip1", order.get("paytype"));
        assertEquals(order.get("orderid"), alipay.getIntent().getStringExtra("orderid"));
        // The pay string handed to the Alipay screen carries a signature.
        assertTrue(alipay.getIntent().getStringExtra("paystring").contains("&sign="));
        // the Alipay stand-in answers unpaid: Dart hears type 0 with its order id, which is then forgotten
        waitFor(() -> events.toString().contains("paySuccess"));
        // The last event is the paySuccess call, whose argument is read as a map.
        Map<?, ?> result = (Map<?, ?>) events.get(events.size() - 1);
        assertEquals("0", result.get("type"));
        assertEquals("P13700002001", result.get("orderid"));
        // The remembered order id is cleared once the result has been delivered.
        assertEquals("", SaveCache.getLastPayOrderId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wechatSdkMakesAnOrderAndSendsThePayRequestThroughWechat() {
        PayChooseActivity screen = pay("13700002002", "12.5", "", "sdk");
        assertEquals(View.GONE, screen.findViewById(R.id.aliRL).getVisibility());
        // with the server out of reach the order request fails, and the screen says so
        String base = ApiUrl.apiBase;
        // Nothing listens on port 1 of the loopback address, so the order call fails; finally
        // restores the base so that later requests reach the test server again.
        ApiUrl.apiBase = "http://127.0.0.1:1/";
        try {
            app.click(R.id.wxRL);
            waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.module_base_net_exception)));
        } finally {
            ApiUrl.apiBase = base;
        }
        // The failed request stored no order.
        assertNull(order("13700002002"));
        app.click(R.id.wxRL);
        // WeChat is not installed here, so the SDK does not hand the request over; the order id waits for its result
        waitFor(() -> "P13700002002".equals(SaveCache.getLastPayOrderId(RuntimeEnvironment.getApplication())));
        // The WeChat API object exists even though the request went nowhere.
        assertNotNull(screen.wxApi);
        assertEquals("weixin", order("13700002002").get("channel"));
    }

    @Test
    public void refusedOrderShowsTheServerMessageAndTheBackgroundCloses() {
        // The server refuses the price "free" with the message checked below.
        PayChooseActivity screen = pay("13700002003", "free", "sdk", "h5");
        app.click(R.id.aliRL);
        waitFor(() -> ShadowToast.showedToast("充值金额错误"));
        // Drains every started activity and checks that none of them was the Alipay screen.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(AliPayActivity.class.getName(), started.getComponent().getClassName());
        }
        assertNull(order("13700002003"));
        // Tapping the screen's background closes it.
        app.click(R.id.parentRL);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void h5PayShowsTheCashierPageWhoseLinkGoesToAlipay() throws Exception {
        pay("13700002004", "30", "h5", "sdk");
        app.click(R.id.aliRL);
        WebView view = app.until(WebActivity.class, 5000).findViewById(R.id.webView);
        ShadowWebView web = shadowOf(engine(view));
        // If the prefix does not match, the message argument shows the URL that was actually
        // loaded.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(ApiServer.BASE + "v5/charge/h5?"));
        String html = show(engine(view));
        Map<String, Object> order = order("13700002004");
        // The order stored for the H5 path has way h5, and its id appears in the cashier page.
        assertEquals("h5", order.get("way"));
        assertTrue(html, html.contains((String) order.get("orderid")));
        // a test's own call makes the Alipay stand-in answer paid: the merchant's return page then loads
        PayTask.setStandInPaid(ApiServer.BASE + "h5/act/paid.html");
        try {
            assertTrue(follow(engine(view), html));
            waitFor(() -> (ApiServer.BASE + "h5/act/paid.html").equals(web.getLastLoadedUrl()));
        } finally {
            // Reset in finally so that other tests get the unpaid answer again.
            PayTask.setStandInPaid(null);
        }
        // The WebView records that it intercepted the pay link.
        assertTrue(view.isPayIntercepted());
    }
}
