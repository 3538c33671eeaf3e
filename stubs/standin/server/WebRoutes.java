package standin.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the API stand-in (not the real server): charging, and the small web pages the app's web screens load.
 * v5/charge/zfb/android and v5/charge/wx/android make an order ({@link Store#orders}) for the signed-in user and
 * answer what the Alipay / WeChat SDK needs to pay it, signed with this stand-in's own merchant keys; v5/charge/h5
 * makes the order and answers the cashier page whose link hands it to the pay app. Nothing is charged here: an order
 * stays "unpaid". h5/tiaokuan/* are the terms pages, h5/act/* event pages (each links to its rules page).
 */
final class WebRoutes {

    private static final String ALI_APP_ID = "2021000000000001";
    private static final String WX_APP_ID = "wx0000000000standin";
    private static final String WX_MCH_ID = "1900000001";
    private static final String WX_API_KEY = UUID.randomUUID().toString().replace("-", "");
    private static final Map<String, String> TERMS = new LinkedHashMap<>();

    static {
        TERMS.put("user", "用户协议");
        TERMS.put("privacy", "隐私政策");
        TERMS.put("share", "第三方信息共享清单");
        TERMS.put("service", "服务协议");
    }

    private WebRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        AtomicLong nextOrder = new AtomicLong(System.currentTimeMillis() % 100000000L * 100);
        PrivateKey aliKey = rsaKey();
        server.route("v5/charge/zfb/android", request -> {
            Map<String, Object> order = order(store, request, "alipay", "sdk", nextOrder);
            String subject = "充值" + order.get("amount") + "元";
            String biz = "{\"out_trade_no\":\"" + order.get("orderid") + "\",\"total_amount\":\"" + order.get("amount")
                    + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String notify = ApiServer.BASE + "v5/charge/notify/alipay";
            String unsigned = "app_id=" + ALI_APP_ID + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + notify + "&sign_type=RSA2&timestamp=" + order.get("time") + "&version=1.0";
            String paystring = unsigned + "&sign=" + URLEncoder.encode(sign(aliKey, unsigned), "UTF-8");
            return Routes.map("orderid", order.get("orderid"), "info_order", subject, "notify_url", notify,
                    "partner", ALI_APP_ID, "private_key", "", "seller_email", "", "paystring", paystring);
        });
        server.route("v5/charge/wx/android", request -> {
            Map<String, Object> order = order(store, request, "weixin", "sdk", nextOrder);
            Map<String, Object> answer = wxPay(order);
            // a server set to take WeChat payments in its mini program
            if ("1".equals(store.config.get("wxpay_program"))) {
                answer.put("is_program", 1);
                answer.put("originalId", "gh_000000standin");
                answer.put("path", "pages/pay/index?orderid=" + order.get("orderid"));
            }
            return answer;
        });
        // the cashier page the web screen shows; its link goes to the pay app (Alipay H5 cashier / WeChat)
        server.route("v5/charge/h5", request -> {
            String action = request.param("action");
            String link;
            Map<String, Object> order;
            try {
                if (!action.equals("alipay") && !action.equals("weixin")) throw new ApiServer.ApiError("400", "不支持的支付方式");
                order = order(store, request, action, "h5", nextOrder);
            } catch (ApiServer.ApiError e) {
                return page("支付失败", "<p>" + e.getMessage() + "</p>");
            }
            if (action.equals("alipay")) {
                link = "https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no=" + order.get("orderid")
                        + "&total_fee=" + order.get("amount");
            } else {
                Map<String, Object> wx = wxPay(order);
                link = "weixin://wap/pay?prepayid=" + wx.get("prepayid") + "&noncestr=" + wx.get("noncestr")
                        + "&timestamp=" + wx.get("timestamp") + "&sign=" + wx.get("sign");
            }
            return page("支付", "<p>订单 " + order.get("orderid") + "，金额 " + order.get("amount") + " 元</p><a href=\"" + link + "\">去支付</a>");
        });
        server.route("h5/tiaokuan/*", request -> {
            String name = request.path.substring("h5/tiaokuan/".length()).replace(".html", "");
            String title = TERMS.get(name);
            if (title == null) return page("页面不存在", "<p>" + name + "</p>");
            // the user agreement points to the privacy policy
            return page(title, "<p>" + title + "正文。</p>" + (name.equals("user") ? "<a href=\"privacy.html\">隐私政策</a>" : ""));
        });
        server.route("h5/act/*", request -> {
            String name = request.path.substring("h5/act/".length()).replace(".html", "");
            if (name.endsWith("-rules")) return page("活动规则", "<p>" + name + "</p>");
            return page("活动 " + name, "<a href=\"" + name + "-rules.html\">活动规则</a>");
        });
    }

    /** A new unpaid order of the signed-in user; the amount must be a positive number of yuan. */
    private static Map<String, Object> order(Store store, ApiServer.Request request, String channel, String way,
                                             AtomicLong nextOrder) throws ApiServer.ApiError {
        Map<String, Object> user = store.user(request);
        double amount;
        try {
            amount = Double.parseDouble(request.param("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) throw new ApiServer.ApiError("400", "充值金额错误");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderid", String.valueOf(nextOrder.incrementAndGet()));
        order.put("userid", user.get("id"));
        order.put("amount", request.param("amount"));
        order.put("paytype", request.param("paytype"));
        order.put("channel", channel);
        order.put("way", way);
        order.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        order.put("status", "unpaid");
        store.orders.put(String.valueOf(order.get("orderid")), order);
        return order;
    }

    /** WeChat's app pay fields for the order, signed as WeChat Pay signs them (MD5 of the sorted fields and the key). */
    private static Map<String, Object> wxPay(Map<String, Object> order) throws Exception {
        Map<String, Object> fields = new TreeMap<>();
        fields.put("appid", WX_APP_ID);
        fields.put("partnerid", WX_MCH_ID);
        fields.put("prepayid", "wx" + order.get("time") + order.get("orderid"));
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("timestamp", order.get("time"));
        fields.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : fields.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        text.append("key=").append(WX_API_KEY);
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        Map<String, Object> answer = new LinkedHashMap<>(fields);
        answer.put("sign", sign.toString());
        answer.put("orderid", order.get("orderid"));
        return answer;
    }

    private static PrivateKey rsaKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair().getPrivate();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sign(PrivateKey key, String text) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
