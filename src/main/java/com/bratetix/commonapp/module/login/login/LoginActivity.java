/*
 * Drives a sign-in screen with password login, phone number plus verification-code login, one-tap
 * phone authentication and three social-platform logins, and switches between a login panel and a
 * register panel. Slow work runs on one shared executor: SDK setup in run, verify-code clearing
 * and background image loading. Results come back as EventBus events that the @Subscribe methods
 * handle on the main thread. The flags isPaused, codeRequested and isLoggingIn decide which of
 * those events still act. Taps do nothing until initSdk has created both sdkManager and
 * loginController, and a NotifyUserData event ends the screen once the user cache is handed to
 * LoginHelper.
 */
package com.bratetix.commonapp.module.login.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.application.activity.BaseRouterActivity;
import com.bratetix.commonapp.cache.SaveCache;
import com.bratetix.commonapp.cache.config.ConfigCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.metadata.MetadataHelper;
import com.bratetix.commonapp.module.getcode.CodeCountdownManager;
import com.bratetix.commonapp.module.getcode.CodeStatusData;
import com.bratetix.commonapp.module.launcher.launch.BitmapData;
import com.bratetix.commonapp.module.login.regist.RegistData;
import com.bratetix.commonapp.module.login.regist.RegistManager;
import com.bratetix.commonapp.module.message.LoginHelper;
import com.bratetix.commonapp.module.user.NotifyUserData;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.report.dialog.TipDialog;
import com.bratetix.commonbase.config.UrlBuilder;
import com.bratetix.commonbase.event.SdkLoginData;
import com.bratetix.lsp.sdk.LoginSdkManager;
import com.bratetix.phone_auth_login.PhoneAuthHelper;
import com.bratetix.phone_auth_login.PhoneAuthResultEvent;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing Runnable lets startSingleThreadTask submit the activity itself to the executor, so
 * run executes off the main thread.
 */
public class LoginActivity extends BaseRouterActivity implements Runnable {

    private ImageView backButton;
    private ImageView bgImage;
    private EditText pwdEdit;
    private EditText mobileEdit;
    private TextView registText;
    private TextView loginText;
    private TextView forgetText;
    private LinearLayout wxLayout;
    private LinearLayout sinaLayout;
    private LinearLayout qqLayout;
    private ImageView clauseStatus;
    private TextView changeLoginText;
    private TextView changeRegistText;
    private LinearLayout loginViewLayout;
    private LinearLayout registViewLayout;
    private EditText registMobileEdit;
    private EditText codeEdit;
    private EditText registPwdEdit;
    private TextView sendCodeText;
    private ImageView clearRegistMobileButton;
    private ImageView clearAccountButton;
    private TextView mobileLoginText;
    private TextView clauseText;
    private TextView titleText;
    private ImageView pwdSeeButton;


    /**
     * Shared by startSingleThreadTask, startBackgroundInit and loadBackgroundImage; whichever
     * creates it first fixes its kind for all later tasks, and onDestroy shuts it down and nulls
     * it.
     */
    private ExecutorService executor;
    private RegistManager registManager;
    private PhoneAuthHelper phoneAuthHelper;
    private CodeCountdownManager codeSender;
    /**
     * Set by onStop and by goToPhoneCodeActivity, cleared by onResumeWork and by a send-code tap;
     * while true, onCodeStatus and onRegistStatus drop their events and goToPhoneCodeActivity
     * returns early.
     */
    private boolean isPaused;
    /**
     * Set by a send-code tap and cleared when the code screen is opened; a status-2 code event
     * opens that screen only while it is true.
     */
    private boolean codeRequested;


    /**
     * Filled from the "toast" intent extra in onHandleIntent and shown in a TipDialog from
     * onSetupContent when it is neither null nor empty.
     */
    private String toastMessage;
    private LoginSdkManager sdkManager;
    private boolean showFgVideo;//是否显示fgvideo
    private LoginManager loginController;

    BitmapData bitmapData;
    private TipDialog messageDialog;

    /**
     * Posting this instance from the executor thread in initSdk makes EventBus call onMainThread
     * on the main thread, where the view setup happens.
     */
    private LoginMainThread mainThread = new LoginMainThread();

    MetadataHelper metadataHelper;
    /**
     * Once onUserLogin gets past its checks this becomes true, so LoginHelper.login runs at most
     * once for each activity instance.
     */
    private boolean isLoggingIn = false;//是否正在登陆中

    /**
     * Replaced in goPhoneNumberLogin when the cached config holds a non-empty secret.
     */
    private String authSecret = "YOUR_ALI_AUTH_SECRET";

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the screen as covered so code and register status events that arrive while another
        // screen is in front are ignored.
        isPaused = true;
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        // The countdown manager is created only when the register layout was found; without it
        // sendVerifyCode returns at once and onCodeStatus ignores every event.
        if (registViewLayout != null) {
            if (codeSender == null) {
                codeSender = new CodeCountdownManager(getApplication());
            }
            // init runs on every call, even when an existing manager is reused.
            codeSender.init();
        }

        // Queues run, which checks the cached user and sets up the social SDKs when there is no
        // valid user.
        startSingleThreadTask();
        if (!StringUtil.isEmptyOrNull(toastMessage)) {
            showMessage(toastMessage);
        }
        // Replaces the unchecked state set in onInitData with the saved flag, which onUserLogin
        // saves as true after a successful login.
        refreshClauseStatus();
    }

    private void refreshClauseStatus() {
        if (clauseStatus == null) {
            return;
        }
        clauseStatus.setSelected(SaveCache.getIsClauseChecked(getApplication()));
    }

    /**
     * With no checkbox in the layout nothing is blocked; otherwise an unchecked box shows the
     * agree tip and returns false so the caller stops.
     */
    private boolean isClauseAgreed() {
        if (clauseStatus == null) {
            return true;
        }
        if (clauseStatus.isSelected()) {
            return true;
        }
        showToast(getResources().getString(R.string.Login_txt_agree_tip));
        return false;
    }

    /**
     * Characters 2 to 7 open the user protocol and characters 8 to the end open the privacy
     * policy, both underlined and bold. For example, with a 14-character string the two ranges are
     * indexes 2–7 and 8–13. The string must be at least 8 characters long, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private void initClauseText() {
        SpannableString spannableString = new SpannableString(getString(R.string.Login_txt_agree_1));
        spannableString.setSpan(new UnderlineSpan(), 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//下划线
        spannableString.setSpan(new UnderlineSpan(), 8, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//下划线
        spannableString.setSpan(new UserProtocolSpan(this), 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//点击事件
        spannableString.setSpan(new PrivacyPolicySpan(this), 8, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//点击事件
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//加粗


        clauseText.setText(spannableString);
        // LinkMovementMethod makes the text view pass taps to the clickable spans set above.
        clauseText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // Any of these lookups can return null when a layout variant lacks the id, which is why
        // most later code checks for null before use.
        backButton = (ImageView) findViewById(R.id.iv_back);
        loginText = (TextView) findViewById(R.id.tv_login);
        registText = (TextView) findViewById(R.id.tv_regist);
        forgetText = (TextView) findViewById(R.id.tv_forget);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        wxLayout = (LinearLayout) findViewById(R.id.wxLL);
        sinaLayout = (LinearLayout) findViewById(R.id.sinaLL);
        qqLayout = (LinearLayout) findViewById(R.id.qqLL);
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        clauseStatus = (ImageView) findViewById(R.id.iv_clause_status);
        changeLoginText = (TextView) findViewById(R.id.tv_change_login);
        changeRegistText = (TextView) findViewById(R.id.tv_change_regist);
        loginViewLayout = (LinearLayout) findViewById(R.id.loginViewLL);
        registViewLayout = (LinearLayout) findViewById(R.id.registViewLL);
        registMobileEdit = (EditText) findViewById(R.id.et_mobile_regist);
        codeEdit = (EditText) findViewById(R.id.et_code);
        registPwdEdit = (EditText) findViewById(R.id.et_pwd_regist);
        sendCodeText = (TextView) findViewById(R.id.tv_sendcode);
        clearRegistMobileButton = findViewById(R.id.iv_et_clear);
        clearAccountButton = findViewById(R.id.iv_et_clear1);
        mobileLoginText = findViewById(R.id.tv_mobile_login);
        clauseText = findViewById(R.id.tv_clause_all);

        titleText = (TextView) findViewById(R.id.tv_title);

        pwdSeeButton = (ImageView) findViewById(R.id.iv_pwd_see);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Starts unchecked; onSetupContent later restores the saved state through
        // refreshClauseStatus.
        if (clauseStatus != null) {
            clauseStatus.setSelected(false);
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onInitExtras(Bundle extras) {
        super.onInitExtras(extras);
        // Every control routes to this class's onClick, which branches on the view id; null checks
        // let layouts leave out any control.
        if (registText != null) {
            registText.setOnClickListener(this);
        }

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (loginText != null) {
            loginText.setOnClickListener(this);
        }
        if (forgetText != null) {
            forgetText.setOnClickListener(this);
        }
        if (qqLayout != null) {
            qqLayout.setOnClickListener(this);
        }
        if (sinaLayout != null) {
            sinaLayout.setOnClickListener(this);
        }
        if (wxLayout != null) {
            wxLayout.setOnClickListener(this);
        }

        if (clauseStatus != null) {
            clauseStatus.setOnClickListener(this);
        }

        if (changeLoginText != null) {
            changeLoginText.setOnClickListener(this);
        }

        if (changeRegistText != null) {
            changeRegistText.setOnClickListener(this);
        }
        if (sendCodeText != null) {
            sendCodeText.setOnClickListener(this);
        }

        if (clearRegistMobileButton != null) {
            clearRegistMobileButton.setOnClickListener(this);
        }

        if (clearAccountButton != null) {
            clearAccountButton.setOnClickListener(this);
        }

        if (mobileLoginText != null) {
            mobileLoginText.setOnClickListener(this);
        }
    }

    /**
     * Reuses the executor if onSetupContent already made a single-thread executor; a cached pool is
     * made only when none exists yet, so the verify-code clearing may queue behind earlier tasks.
     */
    private void startBackgroundInit() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (metadataHelper == null) {
            metadataHelper = new MetadataHelper(this);
        }
        // Submitted again on every resume, not once per activity.
        executor.submit(new ClearVerifyCodeTask(this));
    }

    /**
     * Creates the executor only if it is null, so later tasks share whatever executor was created
     * first.
     */
    private void startSingleThreadTask() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // Runs this activity's run method on the executor.
        executor.submit(this);
    }

    /**
     * Frees the bitmap's pixel memory and drops the reference, so a second call does nothing;
     * onLoadBitmap refuses bitmaps that are already recycled.
     */
    private void recycleBitmap() {
        if (bitmapData != null) {
            Bitmap bitmap = bitmapData.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmapData = null;
        }
    }

    /**
     * Each agreement page opens the "WEBACTIVITY" screen from the registry, passing a full URL
     * (API base plus a path from resources) as "URL" and a heading as "TITLE".
     */
    private void openUserAgreement() {
        Intent intent = new Intent();
        String sUsageProtocolUrl = getResources().getString(R.string.flav_tiaokuan_1);
        intent.putExtra("URL", UrlBuilder.build(ApiUrl.apiBase, sUsageProtocolUrl));
        intent.putExtra("TITLE", getResources().getString(R.string.Login_txt_agree_3));
        ActivityRegistry.createActivity("WEBACTIVITY").start(this, intent);
    }

    final void openPrivacyPolicy() {
        Intent intent = new Intent();
        String privacyPolicyUrl = getResources().getString(R.string.flav_tiaokuan_2);
        intent.putExtra("URL", UrlBuilder.build(ApiUrl.apiBase, privacyPolicyUrl));
        intent.putExtra("TITLE", getResources().getString(R.string.Login_txt_agree_4));
        ActivityRegistry.createActivity("WEBACTIVITY").start(this, intent);
    }

    /**
     * Uses its own path resource but the same title string as openUserAgreement.
     */
    final void openServiceAgreement() {
        Intent intent = new Intent();
        String sUsageProtocolUrl = getResources().getString(R.string.flav_tiaokuan_4);
        intent.putExtra("URL", UrlBuilder.build(ApiUrl.apiBase, sUsageProtocolUrl));
        intent.putExtra("TITLE", getResources().getString(R.string.Login_txt_agree_3));
        ActivityRegistry.createActivity("WEBACTIVITY").start(this, intent);
    }

    /**
     * Checks the phone number first, then the code; the first empty one shows its tip and returns
     * false. A field whose view is missing is not checked.
     */
    private boolean validateRegistInput() {
        if (registMobileEdit != null) {
            if (StringUtil.isEmptyOrNull(registMobileEdit.getText().toString())) {
                showToast(getResources().getString(R.string.Regist_txt_mobile));
                return false;
            }
        }
        if (codeEdit != null) {
            if (StringUtil.isEmptyOrNull(codeEdit.getText().toString())) {
                showToast(getResources().getString(R.string.Regist_txt_code));
                return false;
            }
        }
        return true;
    }

    /**
     * Setting isPaused here means a second code event before the next resume cannot open the code
     * screen again; the typed phone number travels as the "data" extra.
     */
    private void goToPhoneCodeActivity() {
        if (isPaused) {
            return;
        }
        codeRequested = false;
        isPaused = true;
        Intent intent = new Intent(LoginActivity.this, PhoneCodeActivity.class);
        intent.putExtra("data", registMobileEdit.getText().toString());
        startActivity(intent);
    }


    /**
     * Public with a single View parameter, the shape android:onClick layout handlers need. The
     * secret is applied only when the helper is first created, so a secret cached later does not
     * reach an existing helper; the result arrives as a PhoneAuthResultEvent in onPhoneAuthResult.
     */
    public void goPhoneNumberLogin(View view) {
        if (!StringUtil.isEmptyOrNull(ConfigCache.getCache(getApplication()).android_alilogin_secret)) {
            authSecret = ConfigCache.getCache(getApplication()).android_alilogin_secret;
        }
        if (phoneAuthHelper == null) {
            phoneAuthHelper = new PhoneAuthHelper(this);
            phoneAuthHelper.setAuthSecret(authSecret);
        }

        phoneAuthHelper.login();

    }


    /**
     * 初始化social sdk
     */
    private void initSdk() {
        if (sdkManager == null) {
            sdkManager = new LoginSdkManager(getApplication());
        }
        if (loginController == null) {
            loginController = new LoginManager(getApplication());
        }
        sdkManager.init();
        EventBus.getDefault().post(mainThread);
        // Records in app-wide state that the social SDKs have been set up.
        App.getInstance().getStateFlags().sdkInitialized = true;
    }

    /**
     * Unlike goPhoneNumberLogin, this passes the config secret as it is, even when it is empty.
     */
    private void initAliAuth() {
        if (phoneAuthHelper == null) {
            phoneAuthHelper = new PhoneAuthHelper(this);
        }
        phoneAuthHelper.setAuthSecret(ConfigCache.getCache(getApplication()).android_alilogin_secret);
    }


    private void loadBackgroundImage() {
        if (bgImage == null) {
            return;
        }
        // Reuses the shared executor; the image is set on screen by onLoadBitmap when a BitmapData
        // event arrives.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new LoginBitmapLoader(this));

    }

    private void submitRegist() {
        if (registManager == null) {
            registManager = new RegistManager(getApplication());
        }
        String pwd = registPwdEdit.getText().toString();
        registManager.regist(registMobileEdit.getText().toString(), codeEdit.getText().toString(), registPwdEdit.getText().toString(), pwd, null);
    }

    private void sendVerifyCode() {
        if (codeSender == null) {
            return;
        }
        codeSender.sendCode(registMobileEdit.getText().toString());
    }


    private void showMessage(String message) {
        // One dialog is built lazily and reused for every message; onDestroy cancels it.
        if (messageDialog == null) {
            messageDialog = new TipDialog(this);
        }
        messageDialog.setTip(message);
        messageDialog.show();
    }

    @Override
    protected void onResumeWork() {
        super.onResumeWork();
        // Clears the covered state so code and register events are handled again, then queues the
        // verify-code clearing.
        isPaused = false;
        startBackgroundInit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Social SDK logins started from this screen get their results back through this
        // forwarding.
        if (sdkManager != null) {
            sdkManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks the application to exit rather than just finishing this screen.
        App.getInstance().exitApp(false);
    }


    @Override
    public void onClick(View v) {
        // Both managers come from initSdk, so taps are ignored until it has run and for good when
        // run skipped it because a valid user was cached.
        if (sdkManager == null) return;
        if (loginController == null) return;
        // Hides the keyboard for whatever view has focus before handling the tap, then lets the
        // base class see the click.
        hideKeyboard(getCurrentFocus());
        super.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.tv_login: {
                // Password, phone and social logins all require the agreement box to be checked
                // first.
                if (!isClauseAgreed()) {
                    return;
                }
                loginController.loginByPassword(mobileEdit.getText().toString(), pwdEdit.getText().toString());
            }
            break;
            case R.id.tv_regist:
                ActivityRegistry.createActivity("REGISTACTIVITY").start(this, null);
                break;
            case R.id.tv_forget:
                ActivityRegistry.createActivity("FORGETACTIVITY").start(this, null);
                break;
            case R.id.sinaLL:
                if (!isClauseAgreed()) {
                    return;
                }
                sdkManager.loginSina(this);
                break;
            case R.id.wxLL:
                if (!isClauseAgreed()) {
                    return;
                }
                sdkManager.loginWeixin(this);
                break;
            case R.id.qqLL:
                if (!isClauseAgreed()) {
                    return;
                }
                sdkManager.loginQQ(this);
                break;
            case R.id.iv_clause_status:
                if (clauseStatus.isSelected()) {
                    clauseStatus.setSelected(false);
                } else {
                    clauseStatus.setSelected(true);
                }
                break;
            case R.id.tv_change_login:
                titleText.setText(getString(R.string.Login_txt_title_account));
                changeRegistText.setVisibility(View.VISIBLE);
                changeLoginText.setVisibility(View.GONE);
                loginViewLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
                registViewLayout.setVisibility(View.INVISIBLE);
                //把注册页面的手机号码复制过来
                mobileEdit.setText(registMobileEdit.getText());
                break;
            case R.id.tv_change_regist:
                titleText.setText(getString(R.string.Login_txt_title));
                changeRegistText.setVisibility(View.GONE);
                changeLoginText.setVisibility(View.VISIBLE);
                loginViewLayout.setVisibility(View.INVISIBLE);
                registViewLayout.setVisibility(View.VISIBLE);
                //把登录页面的手机号码复制过来
                registMobileEdit.setText(mobileEdit.getText());
                break;
            case R.id.tv_sendcode:
                codeRequested = true;
                // codeRequested is set before the agreement check, so it stays true when the check
                // stops the tap.
                if (!isClauseAgreed()) {
                    return;
                }
                // Clears any pause left over from an earlier trip to the code screen, so the
                // coming code events are handled.
                isPaused = false;//清除上一次的
                sendVerifyCode();
                break;
            case R.id.iv_et_clear:
                registMobileEdit.setText("");
                break;
            case R.id.iv_et_clear1:
                mobileEdit.setText("");
                break;
            case R.id.tv_mobile_login:
                if (!isClauseAgreed()) {
                    return;
                }
                // Phone login reads the number and code from the register panel's fields.
                if (validateRegistInput()) {
                    loginController.loginByPhone(registMobileEdit.getText().toString(), codeEdit.getText().toString());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeStatus(CodeStatusData data) {
        // While covered (register or forget-password screen on top) that screen shows the status.
        if (registViewLayout == null || isPaused) {
            return;
        }
        switch (data.status) {
            // Status 1 always opens the code screen after its toast, status 2 opens it only after
            // a send-code tap, status 3 is ignored and 4–6 show network, server or API errors.
            case 0:
                showToast(getResources().getString(R.string.Regist_tip_mobile));
                break;
            case 1:
                showToast(getResources().getString(R.string.Regist_tip_codeok));
                goToPhoneCodeActivity();
                break;
            case 2:
                if (codeRequested && !isPaused) {
                    goToPhoneCodeActivity();
                }
                break;
            case 3:
                break;
            case 4:
                showNetError();
                break;
            case 5:
                showServerError(data.msg);
                break;
            case 6:
                showApiError();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means subscribers are active before any base-class
        // creation work runs.
        EventBus.getDefault().register(this);
        showFgVideo = SaveCache.getShowFgVideo(getApplication());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (executor != null) {
            // shutdownNow also interrupts tasks that are still running, and nulling the field
            // stops later code from reusing the stopped executor.
            executor.shutdown();
            executor.shutdownNow();
            executor = null;
        }
        if (sdkManager != null) {
            sdkManager.release();
        }
        recycleBitmap();
        // Unregistering here stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);

        if (codeSender != null) {
            codeSender.release();
        }

        if (messageDialog != null) {
            messageDialog.cancel();
            messageDialog = null;
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        // Ignores a null event, a layout without a background view, and a missing or recycled
        // bitmap.
        if (data == null) {
            return;
        }
        if (bgImage == null) {
            return;
        }
        Bitmap bitmap = data.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            bgImage.setImageBitmap(bitmap);
        }

    }

    /**
     * 处理登陆状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginData data) {
        // Status 0 shows the loading indicator and 1–4 dismiss it. Statuses 5 and 6 only show a
        // toast and leave loading as it is. Status 7 hands the event's string to sdkManager, so it
        // needs initSdk to have run.
        switch (data.status) {
            case 0:
                showLoading();
                break;
            case 1:
                dismissLoading();
                showNetError();
                break;
            case 2:
                dismissLoading();
                showApiError();
                break;
            case 3:
                dismissLoading();
                showServerError(data.msg);
                break;
            case 4:
                // Only a login that created a new account marks the app state as coming from
                // registration.
                if (data.isRegist) {
                    App.getInstance().getStateFlags().fromRegist = true;
                }
                dismissLoading();
                break;
            case 5:
                showToast(getResources().getString(R.string.Login_tip_account));
                break;
            case 6:
                showToast(getResources().getString(R.string.Login_tip_password));
                break;
            case 7:
                sdkManager.loginAli(this, data.alistring);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(LoginMainThread data) {
        // Runs on the main thread once initSdk posts mainThread; each social button is shown only
        // when the SDK reports its platform as enabled.
        loadBackgroundImage();
        prepareRegistView();
        prepareLoginView();
        if (sdkManager.isQQEnabled()) {
            if (qqLayout != null) {
                qqLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (qqLayout != null) {
                qqLayout.setVisibility(View.GONE);
            }
        }
        if (sdkManager.isWeixinEnabled()) {
            if (wxLayout != null) {
                wxLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (wxLayout != null) {
                wxLayout.setVisibility(View.GONE);
            }
        }
        if (sdkManager.isSinaEnabled()) {
            if (sinaLayout != null) {
                sinaLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (sinaLayout != null) {
                sinaLayout.setVisibility(View.GONE);
            }
        }

        // Done last so the agreement text is set up after the buttons are configured.
        initClauseText();
    }

    private void prepareLoginView() {
    }

    private void prepareRegistView() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneAuthResult(PhoneAuthResultEvent data) {
        if (data == null) {
            return;
        }
        // This path does not go through onClick's guard, so the login manager is created here when
        // initSdk has not made it.
        if (loginController == null) {
            loginController = new LoginManager(getApplication());
        }
        loginController.requestPhoneNumber(this, data.token, data.result);
    }

    public void onPwdSee(View view) {
        // The selected state of the eye button stores the current mode.
        // HideReturnsTransformationMethod shows the password as plain text, and moving the
        // selection afterwards keeps the cursor at the end after the swap.
        pwdSeeButton.setSelected(!pwdSeeButton.isSelected());
        if (pwdSeeButton.isSelected()) {//显示
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {//隐藏
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        pwdEdit.setSelection(pwdEdit.getText().length());

    }

    /**
     * 处理注册状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistStatus(RegistData data) {
        // Uses the same guard as onCodeStatus, so register results are dropped while another
        // screen covers this one.
        if (registViewLayout == null || isPaused) {
            return;
        }
        switch (data.status) {
            case 0:
                showLoading();
                break;
            case 1:
                dismissLoading();
                showNetError();
                break;
            case 2:
                dismissLoading();
                showApiError();
                break;
            case 3:
                dismissLoading();
                showServerError(data.msg);
                break;
            case 4:
                // Unlike onLoginStatus, a successful registration always sets the fromRegist flag.
                App.getInstance().getStateFlags().fromRegist = true;
                dismissLoading();
                break;
            case 5:
                showToast(getResources().getString(R.string.Regist_tip_mobile));
                break;
            case 6:
                showToast(getResources().getString(R.string.Regist_tip_pwdconfirm));
                break;
            case 7:
                showToast(getResources().getString(R.string.Regist_tip_code));
                break;
            case 8:
                showToast(getResources().getString(R.string.Regist_tip_pwd));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdkLogin(SdkLoginData data) {
        // Status 0 shows loading, and 1 and 3 only dismiss it. Status 2 sends the platform profile
        // to the matching login call, each taking a different set of fields; an unknown platform
        // just dismisses loading.
        switch (data.sdk_status) {
            case 0:
                showLoading();
                break;
            case 2:
                dismissLoading();
                int platform = data.sdk_platform;
                if (platform == LoginSdkManager.PLATFORM_QQ) {
                    loginController.loginByQq(data.unionid, data.openid, data.access_token, data.screen_name, data.profile_image_url, data.gender);
                } else if (LoginSdkManager.PLATFORM_WEIXIN == platform) {
                    loginController.loginByExternalPlatform(data.unionid, data.openid, data.screen_name, data.profile_image_url, data.gender);
                } else if (LoginSdkManager.PLATFORM_SINA == platform) {
                    loginController.loginByExternalAccount(data.unionid, data.screen_name, data.profile_image_url, data.gender);
                }
                break;
            case 1:
            case 3:
                dismissLoading();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(Map<String, String> data) {
        if (data == null) {
            return;
        }
        String message = data.get("msg");
        if (!StringUtil.isEmptyOrNull(message)) {
            showMessageDialog(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(NotifyUserData data) {
        if (isLoggingIn) {//正在登陆中，则不能重复登陆
            return;
        }
        // When the gender check is switched on in resources and the cached user has no gender, the
        // profile edit screen opens instead, and isLoggingIn stays false so a later event can
        // still complete the login.
        if (getResources().getBoolean(R.bool.flav_login_check_gender)) {
            if (!UserCache.getInstance().getCache().hasGender()) {
                ActivityRegistry.createActivity("REGISTEDITACTIVITY").start(this, null);
                return;
            }
        }
        isLoggingIn = true;
        LoginHelper.login(this, data.userCache);
        // A successful login saves the agreement as accepted, which refreshClauseStatus shows as
        // checked next time.
        SaveCache.saveIsClauseChecked(getApplication(), true);
        finish();
    }

    /**
     * Runs on the executor from startSingleThreadTask. The social SDKs are only initialised when no
     * valid user is cached; with a valid user, onMainThread is never posted, sdkManager stays null
     * and onClick ignores every tap.
     */
    @Override
    public void run() {
        if (!UserRepository.checkValidUser(getApplication(), true)) {
            initSdk();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // Read again for each intent; the value is null when the extra is absent, and
        // onSetupContent then shows nothing.
        toastMessage = intent.getStringExtra("toast");
    }

}
