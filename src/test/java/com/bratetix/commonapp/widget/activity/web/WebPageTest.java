/*
 * Tests the in-app web pages by playing the browser engine. show fetches the URL the WebView last
 * loaded over HTTP, with the headers and user agent the app set. It then calls the WebViewClient
 * and WebChromeClient callbacks in an engine's order. follow feeds the page's first link to
 * shouldOverrideUrlLoading. engine unwraps the com.bratetix.tbs.WebView into the platform view, so
 * ShadowWebView can read what the app did. Screens come either from Dart on the home or straight
 * from open, and MediaScanner answers the media store call made when a file is picked.
 * WebActivity, the terms page and the home tips are covered.
 */
package com.bratetix.commonapp.widget.activity.web;

import static com.bratetix.commonapp.AppDriver.dart;
import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.commonapp.module.js.JsBridge;
import com.bratetix.commonapp.module.login.tiaokuan.ForceTiaoKuanActivity;
import com.bratetix.commonapp.module.user.UserOutData;
import com.bratetix.commonapp.widget.activity.tip.HomeImgTipActivity;
import com.bratetix.commonapp.widget.activity.tip.TipNoCloseActivity;
import com.bratetix.commonapp.widget.dialog.web.HomeWebTipActivity;
import com.bratetix.tbs.bridge.WebBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.ApiServer;

/** The in-app web page, the terms page and the home tips, each opened where the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /** A signed-in user opens the app (terms and guide seen) and reaches the Flutter home, where Dart asks for screens. */
    public static HomeFlutterActivity home(AppDriver app, String mobile) {
        // Marks the terms and guide as seen so the launch goes straight to the home.
        AppDriver.firstRunDone();
        Sessions.signedIn(app.api, mobile, "web");
        app.launch();
        return app.until(HomeFlutterActivity.class, 5000);
    }

    public static android.webkit.WebView engine(com.bratetix.tbs.WebView view) {
        // The cast lets ShadowWebView and WebSettings be used on the wrapped view.
        return (android.webkit.WebView) view.getView();
    }

    /**
     * Plays the browser engine for the page the web view last asked for: fetches it from the stand-in with the
     * headers and user agent the app gave, then reports it as the engine does (start, title, progress, finish).
     */
    public static String show(android.webkit.WebView web) throws Exception {
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // Headers are those of the last load call, such as the Referer added for a followed link;
        // a plain load has none.
        if (shadow.getLastAdditionalHttpHeaders() != null) shadow.getLastAdditionalHttpHeaders().forEach(http::setRequestProperty);
        http.setRequestProperty("User-Agent", web.getSettings().getUserAgentString());
        // Any status but 200 fails, with the URL as the message.
        assertEquals(url, 200, http.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            in.transferTo(out);
        }
        String html = out.toString("UTF-8");
        // Non-greedy, so the first title's text is taken; a page with no title reports an empty
        // one.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        // Start, title, progress at 100, then finish: the order listeners on the page's loading
        // expect.
        shadow.getWebViewClient().onPageStarted(web, url, null);
        if (shadow.getWebChromeClient() != null) {
            // The chrome client is optional; without one, title and progress are not reported.
            shadow.getWebChromeClient().onReceivedTitle(web, title.find() ? title.group(1) : "");
            shadow.getWebChromeClient().onProgressChanged(web, 100);
        }
        shadow.getWebViewClient().onPageFinished(web, url);
        // Pushing the URL into history gives the view a current URL for follow to resolve links
        // against, and an entry for back to return to.
        shadow.pushEntryToHistory(url);
        AppDriver.idle();
        return html;
    }

    /** A tap on the page's first link: the engine asks the app whether it takes the url. */
    public static boolean follow(android.webkit.WebView web, String html) {
        // Only the first href is used, resolved against the current URL so relative links work.
        Matcher href = Pattern.compile("href=\"(.*?)\"").matcher(html);
        assertTrue(html, href.find());
        // True means the app took the URL itself instead of letting the engine load it.
        boolean taken = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URI.create(web.getUrl()).resolve(href.group(1)).toString());
        AppDriver.idle();
        return taken;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup carries the screen through create, start and resume; the intent is pointed at the
        // screen class first.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void pageFromDartShowsItsTitleShareLinksAndBackAndClosesOnItsMessage() throws Exception {
        AppDriver app = new AppDriver();
        HomeFlutterActivity home = home(app, "13700001001");
        Map<String, Object> args = new HashMap<>();
        args.put("url", ApiServer.BASE + "h5/act/spring.html");
        dart(home, "openFile", args);
        WebActivity page = app.until(WebActivity.class, 5000);
        android.webkit.WebView engine = engine(page.webView);
        ShadowWebView web = shadowOf(engine);
        assertEquals(ApiServer.BASE + "h5/act/spring.html", web.getLastLoadedUrl());
        // The app's user agent must end with /android/1.0, which show then sends with the fetch.
        assertTrue(engine.getSettings().getUserAgentString().endsWith("/android/1.0"));
        String html = show(engine);
        assertEquals("javascript:fromAppGetShare()", web.getLastLoadedUrl()); // loaded: the page is asked for its share data
        assertTrue(app.texts().toString(), app.texts().contains("活动 spring"));

        // the page hands its share data to the app: the share icon shows (sharing is a module not held here)
        assertEquals(View.GONE, page.shareIcon.getVisibility());
        // liveapp is the bridge name the page's scripts call. reportEventWithLabel carries the
        // share URL, title and text here.
        JsBridge liveapp = (JsBridge) web.getJavascriptInterface("liveapp");
        liveapp.reportEventWithLabel(ApiServer.BASE + "h5/act/spring.html?from=share", "春日活动", "快来");
        AppDriver.idle();
        assertEquals(View.VISIBLE, page.shareIcon.getVisibility());
        page.shareIcon.performClick();

        // a link loads in the view with the page it came from as Referer; back returns to it
        assertTrue(follow(engine, html));
        assertEquals(ApiServer.BASE + "h5/act/spring-rules.html", web.getLastLoadedUrl());
        assertEquals(ApiServer.BASE + "h5/act/spring.html", web.getLastAdditionalHttpHeaders().get("Referer"));
        show(engine);
        assertTrue(app.texts().contains("活动规则"));
        // With history to step back in, back calls goBack once instead of finishing the page.
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());

        // messages: one that is not JSON and a screen this program does not hold change nothing; a person page
        // opens the home; h5_backto_app closes the page
        liveapp.closePage("not json");
        liveapp.closePage("{\"type\":\"toPersonAccount\"}");
        assertFalse(page.isFinishing());
        // A person page with a user id is the one message here that starts the home screen.
        liveapp.closePage("{\"type\":\"toPersonDetail\",\"userid\":\"10001\"}");
        assertEquals(HomeFlutterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        liveapp.closePage("{\"type\":\"h5_backto_app\"}");
        assertTrue(page.isFinishing());
    }

    /** The device's media store, as far as a camera file offered to the picker needs it (file -> content uri). */
    public static class MediaScanner extends android.content.ContentProvider {
        /**
         * Answers every method with the same content URI under EXTRA_STREAM, so any file handed to
         * the media store maps to it.
         */
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        /**
         * The other provider methods return empty answers; only call is needed here.
         */
        public boolean onCreate() {
            return true;
        }

        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void fileInputGetsThePickedFile() {
        new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        // Registered under MediaStore.AUTHORITY so the app's media store call reaches
        // MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
        WebActivity page = open(WebActivity.class, new Intent().putExtra("URL", ApiServer.BASE + "h5/act/upload.html"));
        android.webkit.WebView web = engine(page.webView);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // Plays the engine asking for a file; whatever the page receives is stored in chosen.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::set, null);
        AppDriver.idle();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // The picker must be a chooser started with request code 0.
        assertEquals(0, picker.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked URI, ending in /7, must reach the callback as its first entry, not the /1 URI
        // MediaScanner gives.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen.get()[0]);
    }

    @Test
    public void termsLinkOfTheTermsGateOpensThePageAndItsLinksStayInside() throws Exception {
        AppDriver app = new AppDriver();
        // No firstRunDone here, so the launch stops at the terms gate.
        app.launch();
        TextView content = app.until(ForceTiaoKuanActivity.class, 5000).findViewById(R.id.tv_content_replace);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        TiaoKuanWebActivity terms = app.until(TiaoKuanWebActivity.class, 5000);
        assertTrue(app.texts().contains("用户协议"));
        android.webkit.WebView web = terms.findViewById(R.id.webView);
        // A link in the terms page must be taken by the app and loaded in the same view.
        assertTrue(follow(web, show(web)));
        assertEquals(ApiServer.BASE + "h5/tiaokuan/privacy.html", shadowOf(web).getLastLoadedUrl());
        show(web);
        // The first back steps back within the view's two-page history and leaves the screen open;
        // the second finishes it.
        terms.onBackPressed();
        assertFalse(terms.isFinishing());
        terms.onBackPressed();
        assertTrue(terms.isFinishing());
        // without an address there is nothing to show
        assertTrue(open(TiaoKuanWebActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void homeTipsOpenTheirLinksAndTheBlockingTipStays() throws Exception {
        AppDriver app = new AppDriver();
        String token = (String) Sessions.signedIn(app.api, "13700001004", "tip").get("token");
        // image tip: a tap on an own-site link opens the in-app page with the token, any other link the browser
        String own = "http://m.liveapp.example/h5/act/spring.html";
        Intent tip = new Intent().putExtra("PICPATH", ApiServer.BASE + "h5/act/tip.png");
        HomeImgTipActivity img = open(HomeImgTipActivity.class, new Intent(tip).putExtra("PICURI", own));
        img.findViewById(R.id.iv_tip).performClick();
        assertEquals(own + "?token=" + token, shadowOf(img).getNextStartedActivity().getStringExtra("URL"));
        img = open(HomeImgTipActivity.class, new Intent(tip).putExtra("PICURI", ApiServer.BASE + "h5/act/spring.html"));
        img.findViewById(R.id.iv_tip).performClick();
        Intent browser = shadowOf(img).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ApiServer.BASE + "h5/act/spring.html", browser.getDataString());
        img.findViewById(R.id.iv_close).performClick();
        assertTrue(img.isFinishing());
        // With no picture address, the tip finishes at once.
        assertTrue(open(HomeImgTipActivity.class, new Intent()).isFinishing());

        // web tip: the page between its three backgrounds; the page's messages do not reach the app
        HomeWebTipActivity webTip = open(HomeWebTipActivity.class, new Intent().putExtra("URL", ApiServer.BASE + "h5/act/tip.html"));
        // findViewById returns the wrapper view, which engine unwraps.
        android.webkit.WebView web = engine(webTip.findViewById(R.id.webView));
        assertTrue(show(web).contains("活动 tip"));
        // Each of the three background images loads on its own, so each is waited for.
        for (int id : new int[]{R.id.iv_top, R.id.iv_mid, R.id.iv_bottom}) {
            waitFor(() -> ((ImageView) webTip.findViewById(id)).getDrawable() != null);
        }
        ((WebBridge) shadowOf(web).getJavascriptInterface("liveapp")).closePage("{\"type\":\"h5_backto_app\"}");
        assertFalse(webTip.isFinishing());
        webTip.findViewById(R.id.iv_close).performClick();
        assertTrue(webTip.isFinishing());

        // blocking tip: back does not close the text; the picture one signs out on back
        TipNoCloseActivity blocked = open(TipNoCloseActivity.class, new Intent().putExtra("TIPTXT", "账号已停用"));
        blocked.onBackPressed();
        assertFalse(blocked.isFinishing());
        assertEquals("账号已停用", ((TextView) blocked.findViewById(R.id.tv_tip)).getText().toString());
        // Created before the picture tip opens, so the sign-out its back press sends is recorded
        // in outs.seen.
        AppDriver.Heard<UserOutData> outs = new AppDriver.Heard<>(UserOutData.class, out -> out.status);
        TipNoCloseActivity withImage = open(TipNoCloseActivity.class, new Intent().putExtra("TIPTXT", "账号已停用").putExtra("MODE", 1));
        waitFor(() -> ((ImageView) withImage.findViewById(R.id.iv_img)).getDrawable() != null);
        withImage.onBackPressed();
        assertEquals(UserOutData.STATUS_LOGINOUT, outs.seen.get(0));
    }
}
