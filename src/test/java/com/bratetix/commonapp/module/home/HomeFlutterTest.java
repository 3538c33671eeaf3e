package com.bratetix.commonapp.module.home;

import static com.bratetix.commonapp.AppDriver.map;
import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.cache.SaveCache;
import com.bratetix.commonapp.cache.function.PersonalFunCache;
import com.bratetix.commonapp.cache.message.MessageCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.editinfo.EditRecommendActivity;
import com.bratetix.commonapp.module.home.event.HomeTabEvent;
import com.bratetix.commonapp.module.home.event.ShopInfo;
import com.bratetix.commonapp.module.login.login.LoginActivity;
import com.bratetix.commonapp.module.login.password.reset.SetPwdActivity;
import com.bratetix.commonapp.module.message.MessageManager;
import com.bratetix.commonapp.module.message.chat.ChatActivity;
import com.bratetix.commonapp.module.message.sys.SysListActivity;
import com.bratetix.commonapp.module.qrcode.MyQRCodeActivity;
import com.bratetix.commonapp.module.qrcode.QRScanActivity;
import com.bratetix.commonapp.module.setting.SettingActivity;
import com.bratetix.commonapp.module.setting.about.AboutActivity;
import com.bratetix.commonapp.module.setting.bind.BindMobileActivity;
import com.bratetix.commonapp.pojo.personalfunction.FunctionItem;
import com.bratetix.commonapp.widget.activity.pay.NormalPayInfo;
import com.bratetix.commonapp.widget.activity.pay.PayChooseActivity;
import com.bratetix.commonapp.widget.activity.web.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** The Flutter home as Dart uses it: method calls on com.flutter.jupeiren, events on com.flutter.jupeiren/home. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlutterTest {

    private final AppDriver app = new AppDriver();
    private final Application context = RuntimeEnvironment.getApplication();
    private Map<String, Object> me;
    private HomeFlutterActivity home;

    @Test
    public void everyRoutedNameReachesItsHandlerAndAnUnknownNameAnswers404() {
        openHome("13800000301");
        String peer = String.valueOf(app.api.store.newUser("13800000391", "x", "peer").get("id"));
        assertEquals(peer, opens(ChatActivity.class, "msg_detail", map("detail", map("userid", peer))).getStringExtra("USERID"));
        opens(SysListActivity.class, "msg_detail", map("detail", map("userid", "0")));
        assertTrue(MessageCache.getCache(context).lastsysisread);
        Intent chat = opens(ChatActivity.class, "chat_byUserid", map("userid", peer, "shop_info", map("id", "5", "name", "brake pads")));
        assertEquals("brake pads", ((ShopInfo) chat.getSerializableExtra("data")).name);
        Intent banner = opens(WebActivity.class, "open_banner", map("detail", map("title", "Sale", "url", "http://127.0.0.1/sale")));
        assertEquals("http://127.0.0.1/sale?token=" + me.get("token"), banner.getStringExtra("URL"));
        assertEquals("Sale", banner.getStringExtra("TITLE"));
        assertEquals("http://127.0.0.1/a.pdf", opens(WebActivity.class, "openFile", map("url", "http://127.0.0.1/a.pdf")).getStringExtra("URL"));
        assertEquals("http://127.0.0.1/ad", opens(WebActivity.class, "webview", map("url", "http://127.0.0.1/ad")).getStringExtra("URL"));
        SaveCache.saveLastPayOrderId(context, "old-order");
        Intent pay = opens(PayChooseActivity.class, "pay", map("detail", map("paytype", "alipay", "total_pay", "30",
                "pay_orderid", "o-9", "androidalitype", "1", "androidwxtype", "0")));
        assertEquals(7, pay.getIntExtra("PAYTYPE", 0));
        NormalPayInfo info = (NormalPayInfo) pay.getSerializableExtra("NORMALPAYINFO");
        assertEquals("30|o-9|1|0", info.price + "|" + info.pay_orderid + "|" + info.alipaytype + "|" + info.wxpaytype);
        assertEquals("", SaveCache.getLastPayOrderId(context));
        opens(QRScanActivity.class, "to_avcscan", null);

        assertEquals("success:", call("copy", map("content", "order 42")));
        assertEquals("order 42", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        for (String name : new String[]{"toPersonalPage", "to_personal", "chat_customer", "chat_noticeOrder", "gotoLevelPage"}) {
            assertEquals(name, "success:", call(name, map("title", "x")));
        }
        assertEquals("success:", call("onTabs", map("index", 1)));
        // one's own row is not a chat
        assertEquals("success:", call("msg_detail", map("detail", map("userid", me.get("id")))));
        assertEquals(context.getString(R.string.private_self_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(context).getNextStartedActivity());
        assertEquals("error:404", call("shareToWechat", null));

        assertEquals("success:", call("exit_505", null));
        assertEquals("您的账号在新的设备登录,如非本人登录请修改密码", opens(LoginActivity.class).getStringExtra("toast"));
        assertTrue(home.isFinishing());
        assertEquals("success:", call("exit_login", null));
        assertNull(opens(LoginActivity.class).getStringExtra("toast"));
    }

    @Test
    public void theEventStreamCarriesConversationsUnreadPinsTabsAndPayResults() {
        openHome("13800000302");
        String peer = String.valueOf(app.api.store.newUser("13800000392", "x", "peer").get("id"));
        List<Object> events = home.getFlutterEngine().getDartExecutor().listen("com.flutter.jupeiren/home", null);

        assertEquals("success:", call("msg_refresh", null));
        waitFor(() -> events.contains(map("action", "message_refresh")) && events.contains(map("action", "chatMessage", "unread_num", "0")));
        assertEquals("success:", call("msg_top", map("detail", map("userid", peer, "isTop", "0"))));
        waitFor(() -> String.valueOf(app.api.store.users.get(me.get("id")).get("chat_top")).contains(peer));
        assertEquals("success:", call("msg_remove", map("detail", map("userid", peer))));
        waitFor(() -> app.api.store.chatDeleted.containsKey(me.get("id") + ":" + peer));

        // the newest platform notice, as the service asks for it with the unread totals
        app.api.store.notices.add(0, map("id", "1", "title", "Maintenance tonight", "content", "c", "strdate", "2026-01-02 03:04:05", "url", ""));
        new MessageManager(context).loadSysNotice();
        Supplier<Map<?, ?>> notice = () -> events.stream().filter(e -> ((Map<?, ?>) e).get("action").equals("message"))
                .flatMap(e -> ((List<?>) ((Map<?, ?>) e).get("data")).stream()).map(r -> (Map<?, ?>) r)
                .filter(r -> "0".equals(r.get("userid"))).findFirst().orElse(null);
        waitFor(() -> notice.get() != null);
        Map<?, ?> row = notice.get();
        assertEquals("0|平台通知|Maintenance tonight|1", row.get("userid") + "|" + row.get("nickname") + "|" + row.get("content") + "|" + row.get("unread"));

        HomeTabEvent tab = new HomeTabEvent();
        tab.index = 2;
        tab.source = home.hashCode() + 1; // another home's tab
        EventBus.getDefault().post(tab);
        tab.source = home.hashCode();
        EventBus.getDefault().post(tab);
        SaveCache.saveLastPayOrderId(context, "o-7");
        EventBus.getDefault().post(map("pay_result", "pay_ok"));
        waitFor(() -> events.contains(map("action", "paySuccess", "type", "1", "orderid", "o-7")));
        assertEquals(1, events.stream().filter(e -> e.equals(map("action", "flutter_page", "index", "2"))).count());
        assertEquals("", SaveCache.getLastPayOrderId(context));
    }

    @Test
    public void functionsOpenTheirScreensWithTheTitleAndTheTokenedUrl() {
        openHome("13800000303");
        String token = (String) me.get("token");
        assertEquals("Settings", function(SettingActivity.class, "setting", "Settings", null).getStringExtra("TITLE"));
        function(AboutActivity.class, "about", "About", null);
        function(BindMobileActivity.class, "bindmobile", "Mobile", null);
        function(SetPwdActivity.class, "setpwd", "Password", null);
        function(EditRecommendActivity.class, "tuijianren", "Recommender", null);
        function(MyQRCodeActivity.class, "qrcode", "My QR", null);
        Intent web = function(WebActivity.class, "webview", "Help", "http://127.0.0.1/help");
        assertEquals("http://127.0.0.1/help?token=" + token, web.getStringExtra("URL"));
        assertEquals("Help", web.getStringExtra("TITLE"));
        assertEquals(1, function(WebActivity.class, "price_set", "Prices", "http://127.0.0.1/p?a=1").getIntExtra("MODE", 0));

        assertEquals("success:", call("to_function", map("info", map("tag", "browser", "url", "http://127.0.0.1/b", "update_time", "77"))));
        Intent browser = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/b?token=" + token, browser.getDataString());
        FunctionItem item = new FunctionItem();
        item.tag = "browser";
        assertEquals(77, PersonalFunCache.getUpTime(context, item));
    }

    @Test
    public void aFunctionThisProgramHasNoScreenForAnswersAnErrorAndAVerifyingUserIsTold() {
        openHome("13800000304");
        assertEquals("error:error", call("to_function", map("info", map("tag", "income", "name", "Income"))));
        assertNull(shadowOf(context).getNextStartedActivity());

        me.put("person_verify", "2"); // on the server too, and after any profile refresh in flight
        waitFor(() -> AppDriver.httpCalls() == 0);
        UserCache user = UserCache.getInstance().getCache();
        user.person_verify = "2";
        UserCache.getInstance().saveCache(user);
        assertEquals("success:", call("to_function", map("info", map("tag", "authentication", "name", "ID"))));
        assertEquals(context.getString(R.string.default_iden_ing), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(context).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    /** A signed-in user's start (terms and guide seen before), up to the Flutter home. */
    private void openHome(String mobile) {
        AppDriver.firstRunDone();
        me = Sessions.signedIn(app.api, mobile, "tester");
        app.launch();
        home = app.until(HomeFlutterActivity.class, 5000);
        while (shadowOf(context).getNextStartedActivity() != null) {
            // the screens opened so far
        }
    }

    private Intent function(Class<? extends Activity> screen, String tag, String name, String url) {
        return opens(screen, "to_function", map("info", map("tag", tag, "name", name, "url", url)));
    }

    /** Dart calls method; the call answers success and the app starts screen, whose intent is returned. */
    private Intent opens(Class<? extends Activity> screen, String method, Object arguments) {
        assertEquals(method, "success:", call(method, arguments));
        return opens(screen);
    }

    private Intent opens(Class<? extends Activity> screen) {
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
        return started;
    }

    /** Dart calls a method on the home's channel; the answer as "success:value" or "error:code". */
    private String call(String method, Object arguments) {
        return AppDriver.call(home, method, arguments);
    }
}
