/*
 * Hosts a web page inside the app and turns messages from the page's script into native screens.
 * Intent extras set the URL, title, mode and share data. initData ends the screen when the URL is
 * empty; otherwise init attaches a JsBridge under the name "liveapp", a URL check helper and a
 * listener, then loads the page. Script messages arrive through closePage, which dispatches on the
 * message type. The navigateTo and reportEvent callbacks replace the share fields and post a
 * ShowWebViewTask. The screen is registered with EventBus for its whole life to hear share
 * results.
 */
package com.bratetix.commonapp.widget.activity.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.cache.config.ConfigCache;
import com.bratetix.commonapp.cache.txt.TxtCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.js.JsBridge;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.widget.activity.share.ShareGetGameLife;
import com.bratetix.commonbase.config.UrlBuilder;
import com.bratetix.tbs.WebView;
import com.bratetix.tbs.helper.UrlCheckHelper;
import com.bratetix.tbs.listener.WebListener;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class WebActivity extends BaseTitleActivity {

    /**
     * The default is 0, which shows the share icon when a share URL is given. A value of 1 puts a
     * help button in the right title area. Other values do neither.
     */
    private int mode;
    WebView webView;
    private String url;
    private ImageView backIcon;
    TextView titleView;

    ImageView shareIcon;
    private String shareUrl;
    private String actId;
    private JsBridge jsBridge;
    /**
     * Forwarded to the share chooser. It is set true by a "toShare" message, or to any value by
     * reportEventWithFlag.
     */
    private boolean checkShareTimes;

    private RelativeLayout rightLayout;
    private String title;

    private View helpView;
    private UrlCheckHelper urlCheckHelper;

    private WebListener webListener;
    private String sharePic;
    /**
     * Set by a "share" message that asks for a callback. The next ShareGetGameLife event clears
     * it, so the page's getLife runs once per such share.
     */
    private boolean pendingLifeCallback = false;
    /**
     * Set by every share flow, and read and cleared only in shouldReloadOnResume.
     */
    private boolean waitingShareReturn = false;
    String shareTitle;
    String shareDes;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        mode = intent.getIntExtra("MODE", 0);
        url = intent.getStringExtra("URL");
        title = intent.getStringExtra("TITLE");
        shareUrl = intent.getStringExtra("SHAREURL");
        sharePic = intent.getStringExtra("SHAREPIC");
        shareTitle = intent.getStringExtra("SHARETITLE");
        shareDes = intent.getStringExtra("SHAREDES");
        actId = intent.getStringExtra("ACTID");
    }

    private boolean shouldCheckShareReturn() {
        return false;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        rightLayout = (RelativeLayout) findViewById(R.id.rightRL);
        webView = (WebView) findViewById(R.id.webView);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        // In mode 1, the contents of the right layout are replaced by the inflated help button. If
        // the layout has no rightRL, helpView stays null and bindListeners skips it.
        if (mode == 1) {
            if (rightLayout != null) {
                rightLayout.removeAllViews();
                View view = LayoutInflater.from(this).inflate(R.layout.layout_price_set_helpbtn, rightLayout, false);
                helpView = view.findViewById(R.id.helpLL);
                rightLayout.addView(view);
            }
        }
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and removed in onDestroy, so the onShareGetLife
        // subscription covers the screen's whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The page is blanked and the view destroyed, in that order, before the base class tears
        // down.
        webView.loadBlankPage();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The icon appears only in mode 0 and only when the launching intent carried a share URL.
        if (mode == 0 && !StringUtil.isEmptyOrNull(shareUrl)) {
            shareIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
        backIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        if (helpView != null) {
            helpView.setOnClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It steps back through the page history first and closes the
        // screen only when there is no history left.
        startBackgroundInit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                startBackgroundInit();
                break;
            // Opens another WebActivity on a help URL built from the base API address and a string
            // resource. MODE is not set, so the new screen runs in mode 0.
            case R.id.helpLL:
                Intent intent = new Intent();
                String mTitle = getResources().getString(R.string.flav_priceset_help);
                intent.putExtra("URL", UrlBuilder.buildUrl(ApiUrl.apiBase, mTitle));
                ActivityRegistry.createActivity("WEBACTIVITY").start(this, intent);
                break;
            // Sends the current share fields, which script callbacks may have replaced since
            // launch.
            case R.id.iv_share:
                intent = new Intent();
                intent.putExtra("SHARETITLE", shareTitle);
                intent.putExtra("SHAREDES", shareDes);
                intent.putExtra("SHAREPIC", sharePic);
                intent.putExtra("SHAREURL", shareUrl);
                intent.putExtra("check_share_times", checkShareTimes);
                open("SHARECHOOSEACTIVITY", intent);
                break;
        }
    }

    /**
     * Goes back one page in the WebView history if it can, otherwise finishes. It also finishes
     * when webView is null.
     */
    private void startBackgroundInit() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An empty URL finishes the screen before init, so no bridge or listener is attached.
        if (StringUtil.isEmptyOrNull(url)) {
            finish();
            return;
        }
        if (!StringUtil.isEmptyOrNull(title)) {
            titleView.setText(title);
        }
        init();
    }

    private void init() {
        jsBridge = new JsBridge(this);
        // The bridge, activity, URL helper and listener are all set before loadPage.
        webView.attachBridge(jsBridge, "liveapp");
        webView.setActivity(this);
        webView.setUrlCheckHeper(getUrlCheckHelper());
        webView.setListener(getWebListener());
        webView.loadPage(url);
    }

    /**
     * Opens the screen registered under the key; a screen of a module this program does not hold
     * (no navigator) is not opened.
     */
    private void open(String key, Intent intent) {
        com.bratetix.commonapp.navigation.contract.Navigator navigator = ActivityRegistry.createActivity(key);
        if (navigator != null) {
            navigator.start(this, intent);
        }
    }

    /**
     * Created on first use and reused after that. The activity is passed to WebJsBridge in all
     * three arguments.
     */
    private UrlCheckHelper getUrlCheckHelper() {
        if (urlCheckHelper == null) {
            urlCheckHelper = new WebJsBridge(this, this, this);
        }
        return urlCheckHelper;
    }

    private WebListener getWebListener() {
        if (webListener == null) {
            webListener = new WebActivityListener(this);
        }
        return webListener;
    }

    /**
     * The script is parsed as a WebMessage and its type picks a handler. A message that fails JSON
     * parsing is dropped without notice, and an unknown type does nothing. For example, a message
     * of type "h5_backto_app" simply finishes the screen.
     */
    @Override
    public void closePage(String script) {
        super.closePage(script);
        if (StringUtil.isEmptyOrNull(script)) {
            return;
        }
        try {
            WebMessage message = new WebMessage(script);
            String content = message.getType();
            if ("share".equals(content)) {
                handleShare(message);
            } else if ("invite".equals(content)) {
                handleInvite(message);
            } else if ("toShare".equals(content)) {
                // Set before handleToShare runs, so that method puts true into the intent it
                // builds.
                checkShareTimes = true;
                handleToShare(message);
            } else if ("extension_code".equals(content)) {
                handleExtensionCode(message);
            } else if ("intoRoom".equals(content)) {
                handleIntoRoom(message);
            } else if ("identity".equals(content)) {
                openIdentity();
            } else if ("h5_backto_app".equals(content)) {
                finish();
            } else if ("startShow".equals(content)) {
                handleStartShow(message); // 开启直播
            } else if ("toLiveRoom".equals(content)) {
                handleToLiveRoom(message);
            } else if ("toUploadPicPost".equals(content)) {
                handleUploadPic(message);//上传图片
            } else if ("toUploadVideoPost".equals(content)) {
                openUploadVideo();//上传视频
            } else if ("toPersonDetail".equals(content)) {
                handlePersonDetail(message);//个人详情页
            } else if ("toPersonAccount".equals(content)) {
                openBalance();
            } else if ("toPersonIncome".equals(content)) {
                openMyIncome();
            } else if ("toPersonPropmall".equals(content)) {
                openPropMall();
            } else if ("toPersonProp".equals(content)) {
                openMyProps();
            } else if ("onetooneCall".equals(content)) {
                handleOneToOneCall(message);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * This and the next three openers start their screen with an empty intent. A key that has no
     * navigator opens nothing.
     */
    private void openMyProps() {
        Intent intent = new Intent();
        open("MYDAOJUACTIVITY", intent);
    }

    private void openPropMall() {
        Intent intent = new Intent();
        open("SHOPSINGLEACTIVITY", intent);
    }

    private void openMyIncome() {
        Intent intent = new Intent();
        open("MYSHOUYIACTIVITY", intent);
    }

    private void openBalance() {
        Intent intent = new Intent();
        open("BALANCEACTIVITY", intent);
    }

    private void handlePersonDetail(WebMessage message) {
        String userid = message.getUserId();
        Intent intent = new Intent();
        intent.putExtra("USERID", userid);
        // The user id from the message is passed as USERID. Unlike open, this call starts the
        // navigator directly.
        ActivityRegistry.createActivity("USERINFOACTIVITY").start(this, intent);
    }

    private void openUploadVideo() {
        Intent intent = new Intent();
        // Asks the target screen to go straight to choosing a video. The alpha transition is
        // applied after the start call.
        intent.putExtra("CHOOSEVIDEONOW", true);
        open("PLUSFUNCTIONACTIVITY", intent);
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
    }

    private void handleUploadPic(WebMessage message) {
        // Publishing needs basic verification but not the real-person check. After the publish
        // screen opens, the web screen closes.
        if (checkVerifyStatus(false)) {
            Intent intent = new Intent();
            open("PUBLISHPICACTIVITY", intent);
            finish();
        }
    }

    private void handleToLiveRoom(WebMessage message) {
        String roomNumber = message.getRoomNumber();
        if (StringUtil.isEmptyOrNull(roomNumber)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("ROOMNUMBER", roomNumber);
        if (roomNumber.equals(UserCache.getInstance().getCache().usernumber)) {
            return;
        }
    }

    /**
     * The checks run in order. A banned user (isNoPlay) gets a toast, the screen finishes, and the
     * result is false. A verified user passes, or goes on to checkPVerified when needPVerify is
     * true. A user under review gets a toast, the screen finishes, and the result is false. Anyone
     * else depends on the config need_person_verify: true leads to requestPersonVerify and false,
     * while false returns true. Example: an unverified user with that config off and needPVerify
     * true gets true, because checkPVerified runs only for verified users.
     */
    private boolean checkVerifyStatus(boolean needPVerify) {
        UserCache role = UserCache.getInstance().getCache();
        if (role.isNoPlay()) {
            showToast(getResources().getString(R.string.plusfunction_txt_jinbo));
            finish();
            return false;
        }
        if (role.isVerified()) {
            if (needPVerify) {
                return checkPVerified();
            } else {
                return true;
            }
        } else {
            if (role.isVerifing()) {
                showToast(getResources().getString(R.string.plusfunction_txt_verifing));
                finish();
                return false;
            } else {
                boolean need_person_verify = ConfigCache.getCache(getApplication()).need_person_verify;
                if (need_person_verify) {
                    requestPersonVerify();
                    return false;
                }
            }
        }
        return true;
    }

    private void requestPersonVerify() {

    }

    /**
     * Every outcome except verified shows a toast and finishes the screen. Only the toast text
     * tells "under review" apart from "not started".
     */
    private boolean checkPVerified() {
        UserCache role = UserCache.getInstance().getCache();
        if (role.isPVerified()) {
            return true;
        } else {
            if (role.isPVerifing()) {
                showToast(getResources().getString(R.string.plusfunction_txt_pverifing));
                finish();
                return false;
            } else {
                showToast(getResources().getString(R.string.plusfunction_txt_gopverify));
                finish();
                return false;
            }
        }
    }

    private void handleStartShow(WebMessage message) {
        // Starting a show needs both basic and real-person verification. The start screen is
        // opened with a null intent, and this screen then finishes.
        if (checkVerifyStatus(true)) {
            open("STARTSHOWACTIVITY", null);
            finish();
        }
    }

    private void handleInvite(WebMessage message) {
        // Invite and toShare both use MODE 3 and take the title, URL and description from the
        // message. The picture comes from this screen's sharePic field, not from the message.
        waitingShareReturn = true;
        Intent intent = new Intent();
        intent.putExtra("MODE", 3);
        intent.putExtra("SHARETITLE", message.getShareTitle());
        intent.putExtra("SHAREURL", message.getShareUrl());
        intent.putExtra("SHAREDES", message.getShareDes());
        intent.putExtra("SHAREPIC", sharePic);
        open("SHARECHOOSEACTIVITY", intent);
    }

    private void handleToShare(WebMessage message) {
        waitingShareReturn = true;
        Intent intent = new Intent();
        intent.putExtra("MODE", 3);
        intent.putExtra("SHARETITLE", message.getShareTitle());
        intent.putExtra("SHAREURL", message.getShareUrl());
        intent.putExtra("SHAREDES", message.getShareDes());
        intent.putExtra("SHAREPIC", sharePic);
        intent.putExtra("check_share_times", checkShareTimes);
        open("SHARECHOOSEACTIVITY", intent);
    }

    private void handleIntoRoom(WebMessage message) {
        String roomNumber = message.getRoomNumber();
        if (StringUtil.isEmptyOrNull(roomNumber)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("ROOMNUMBER", roomNumber);
        intent.putExtra("ACTID", actId);
        if (roomNumber.equals(UserCache.getInstance().getCache().usernumber)) {
            return;
        }
    }

    private void handleOneToOneCall(WebMessage message) {
        String uid = message.getUserId();
        String roomnumber = message.getRoomNumber();
        // Calling oneself shows a dialog and stops before any call data is built.
        if (uid.equals(UserCache.getInstance().getCache().userid)) {
            showMessageDialog(getResources().getString(R.string.OTO_tip_7));
            return;
        }
        User user = new User();
        user.userid = uid;
        user.id = uid;
        user.haoma = roomnumber;
        Intent intent = new Intent();
        // The price text is "0" followed by the balance_name from TxtCache.
        String price = "0";
        price = price + TxtCache.getCache(getApplication()).balance_name;
        intent.putExtra("PRICE", price);
        intent.putExtra("USERINFO", user);
        intent.putExtra("ROOMNUMBER", roomnumber);
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
    }

    private void handleExtensionCode(WebMessage message) {
        Intent intent = new Intent();
        intent.putExtra("tuiguanginfo", message.getTuiguangInfo());
        open("TUIGUANGSHAREACTIVITY", intent);
    }

    private void openIdentity() {
        open("IDENTITYACTIVITY", null);
    }

    private void handleShare(WebMessage message) {
        // Only MODE 3 is sent here, with SHARECALLBACK 1 added when the message asks for it. In
        // that case pendingLifeCallback is also armed, so a later ShareGetGameLife event runs
        // getLife.
        waitingShareReturn = true;
        Intent intent = new Intent();
        intent.putExtra("MODE", 3);
        if (message.isShareCallback()) {
            intent.putExtra("SHARECALLBACK", 1);
            pendingLifeCallback = true;
        }
        open("SHARECHOOSEACTIVITY", intent);
    }

    @Override
    public void navigateTo(String url) {
        // An empty URL is ignored. Otherwise the share URL is replaced and a ShowWebViewTask is
        // posted.
        if (!StringUtil.isEmptyOrNull(url)) {
            shareUrl = url;
            post(new ShowWebViewTask(this));
        }
    }

    /**
     * When shouldCheckShareReturn is true, the first resume after a share flow clears
     * waitingShareReturn and skips the reload, and later resumes reload. Otherwise the WebView's
     * pending flag is consumed and the result is false.
     */
    private boolean shouldReloadOnResume() {
        if (shouldCheckShareReturn()) {
            if (waitingShareReturn) {
                waitingShareReturn = false;
                return false;
            }
            return true;
        } else {
            webView.consumePendingFlag();
        }
        return false;
    }

    @Override
    public void reportEventWithLabel(String event, String label, String label2) {
        // The event is used as the share URL and the two labels as title and description. An empty
        // event leaves every share field unchanged.
        if (!StringUtil.isEmptyOrNull(event)) {
            shareTitle = label;
            shareDes = label2;
            shareUrl = event;
            post(new ShowWebViewTask(this));
        }
    }

    @Override
    public void reportEventWithParams(String event, String label, String label2, String image) {
        if (!StringUtil.isEmptyOrNull(event)) {
            shareTitle = label;
            shareDes = label2;
            shareUrl = event;
            // Same as reportEventWithLabel, but the share picture is replaced as well.
            sharePic = image;
            post(new ShowWebViewTask(this));
        }
    }

    @Override
    public void reportEventWithFlag(String event, String label, String label2, boolean flag) {
        if (!StringUtil.isEmptyOrNull(event)) {
            // Same as reportEventWithLabel, but the flag also replaces checkShareTimes for the
            // next share.
            checkShareTimes = flag;
            shareTitle = label;
            shareDes = label2;
            shareUrl = event;
            post(new ShowWebViewTask(this));
        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // The base refresh runs first, then this screen closes.
        finish();
    }

    @Override
    protected void onResumeWork() {
        super.onResumeWork();
        if (webView != null) {
            // An intercepted payment closes the screen before any reload is considered. Because of
            // the &&, shouldReloadOnResume runs only while the loading flag is set, so its flag
            // changes happen only then.
            if (webView.isPayIntercepted()) {
                finish();
            } else if (webView.isLoadingFlag() && shouldReloadOnResume()) {
                webView.reload();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareGetLife(ShareGetGameLife call) {
        // Events that arrive with no pending callback are ignored. The flag is cleared even when
        // webView is null.
        if (pendingLifeCallback) {
            pendingLifeCallback = false;
            if (webView != null) {
                webView.callJsFunction("getLife");
            }
        }
    }

    @Override
    public void openActivityForResult(int requestCode, Intent intent) {
        // Only request code 0 is handled, by opening the user info screen with the given intent.
        // Other codes are ignored.
        if (requestCode == 0) {
            ActivityRegistry.createActivity("USERINFOACTIVITY").start(this, intent);
        }
    }
}
