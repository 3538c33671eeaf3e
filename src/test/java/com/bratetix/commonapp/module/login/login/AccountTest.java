/*
 * Drives the account flows through the screens a user would tap, using `AppDriver` against the API
 * server in `app.api`. The checks look at the server's store (users, passwords, SMS codes, tokens,
 * recorded requests) and at `UserCache`. `openLogin` and `home` bring the app to the login screen
 * or the signed-in home page. `type` and `sentCode` fill fields and fetch the code the server
 * sent. Several flows also check that every request carrying a password was a POST. After each
 * test, the QQ identity and the carrier token are cleared so later tests start without them.
 */
package com.bratetix.commonapp.module.login.login;

import static com.bratetix.commonapp.AppDriver.dart;
import static com.bratetix.commonapp.AppDriver.map;
import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.standin.PushCloud;
import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.editinfo.EditRecommendActivity;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.commonapp.module.login.password.forget.ForgetActivity;
import com.bratetix.commonapp.module.login.password.reset.SetPwdActivity;
import com.bratetix.commonapp.module.login.regist.RegistActivity;
import com.bratetix.commonapp.module.login.regist.RegistEditInfoActivity;
import com.bratetix.commonapp.module.main.MainActivity;
import com.bratetix.commonapp.module.setting.SettingActivity;
import com.bratetix.commonapp.widget.activity.imagecrop.ImageCropActivity;
import com.bratetix.commonapp.widget.activity.web.WebActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import standin.signin.SignIn;

/** The account jobs, each from the screen where the app starts it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own driver and API store.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void forgetStandIns() {
        // These are static settings, so without this reset a QQ identity or carrier token would
        // carry over into the next test.
        SignIn.setIdentity(SignIn.Platform.QQ, null);
        PhoneNumberAuthHelper.setStandInToken(null);
    }

    /** The app opened on the login screen, as after the first run's terms and guide, ready for taps. */
    private LoginActivity openLogin() {
        AppDriver.firstRunDone();
        app.launch();
        LoginActivity login = app.until(LoginActivity.class, 5000);
        TextView clause = login.findViewById(R.id.tv_clause_all);
        // The terms text becomes a `Spanned` once its links are set. Waiting for that avoids
        // tapping the checkbox while the screen is still being set up.
        waitFor(() -> clause.getText() instanceof Spanned);
        // One tap ticks the terms box, so every test starts with the terms accepted; a second tap
        // in a test unticks it.
        app.click(R.id.iv_clause_status);
        return login;
    }

    private static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /**
     * Sets the text directly on a field of the current screen, without key events.
     */
    private void type(int id, String text) {
        ((EditText) app.current.findViewById(id)).setText(text);
    }

    private String sentCode(String mobile) {
        // The code exists only after the app's send request has reached the server, so the call
        // waits for it before reading.
        waitFor(() -> app.api.store.smsCodes.containsKey(mobile));
        return app.api.store.smsCodes.get(mobile);
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        Map<String, Object> user = app.api.store.newUser("13900000001", "pass123", "alice");
        openLogin();
        // Unticking the terms first makes the login refuse with the agreement tip. Only after
        // re-ticking does the empty-form tip appear.
        app.click(R.id.iv_clause_status);
        app.click(R.id.tv_login);
        waitForToast(app.current.getString(R.string.Login_txt_agree_tip));
        app.click(R.id.iv_clause_status);
        app.click(R.id.tv_login);
        waitForToast(app.current.getString(R.string.Login_tip_account));
        type(R.id.et_mobile, "13900000001");
        type(R.id.et_pwd, "wrong1");
        app.click(R.id.tv_login);
        waitForToast("账号或密码错误");
        type(R.id.et_pwd, "pass123");
        app.click(R.id.tv_login);
        app.until(MainActivity.class, 8000);
        assertEquals(user.get("id"), UserCache.getInstance().getCache().userid);
        assertEquals("alice", UserCache.getInstance().getCache().nickname);
        assertPasswordsPosted();
    }

    /** Every request that carried a password went as a POST, so the password was in its body, not in its URL. */
    private void assertPasswordsPosted() {
        // `allMatch` on an empty stream is true, so this also passes if no request carried a
        // password.
        assertTrue(app.api.asked.stream().filter(request -> request.params.containsKey("password")).allMatch(request -> "POST".equals(request.method)));
    }

    @Test
    public void cachedSessionSkipsTheForm() {
        Sessions.signedIn(app.api, "13900000002", "bob");
        // Creating the login screen directly with a session already saved goes straight to the
        // main screen, without any input.
        app.current = Robolectric.buildActivity(LoginActivity.class).setup().get();
        app.until(MainActivity.class, 8000);
    }

    @Test
    public void smsCodeLoginThroughTheCodePage() {
        // An empty password makes a user who can only sign in with a code.
        Map<String, Object> user = app.api.store.newUser("13900000003", "", "hank");
        openLogin();
        app.click(R.id.tv_change_regist);
        // A seven-digit number is refused by the app before any code is sent.
        type(R.id.et_mobile_regist, "1390000");
        app.click(R.id.tv_sendcode);
        waitForToast(app.current.getString(R.string.Regist_tip_mobile));
        type(R.id.et_mobile_regist, "13900000003");
        app.click(R.id.tv_sendcode);
        String code = sentCode("13900000003");
        PhoneCodeActivity page = app.until(PhoneCodeActivity.class, 5000);
        assertTrue(app.texts().toString(), app.texts().toString().contains("139****0003"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // After one second of a 60-second countdown, the button reads 59s.
        assertTrue(app.texts().toString(), app.texts().contains("59s后重新获取"));
        EditText cells = page.findViewById(R.id.edit_text_view);
        // Chooses a wrong code that is sure to differ: if the real code is 111111, 222222 is used,
        // otherwise 111111.
        cells.setText(code.equals("111111") ? "222222" : "111111");
        waitForToast("验证码错误");
        cells.setText(code);
        app.until(MainActivity.class, 8000);
        assertEquals(user.get("id"), UserCache.getInstance().getCache().userid);
    }

    @Test
    public void inlineCodeLoginOnTheLoginScreen() {
        Map<String, Object> user = app.api.store.newUser("13900000004", "", "carol");
        openLogin();
        app.click(R.id.tv_change_regist);
        type(R.id.et_mobile_regist, "13900000004");
        app.click(R.id.tv_mobile_login);
        // Tapping login with a mobile but no code stops at the code tip.
        waitForToast(app.current.getString(R.string.Regist_txt_code));
        // The code comes straight from the store's `sendCode`, not from a tap on the send button.
        type(R.id.et_code, app.api.store.sendCode("13900000004"));
        app.click(R.id.tv_mobile_login);
        app.until(MainActivity.class, 8000);
        assertEquals(user.get("id"), UserCache.getInstance().getCache().userid);
    }

    @Test
    public void registrationLeadsToTheProfileStep() {
        app.api.store.newUser("13900000005", "pass123", "taken");
        openLogin();
        app.click(R.id.tv_regist);
        RegistActivity regist = app.until(RegistActivity.class, 5000);
        app.click(R.id.iv_clause_status);
        type(R.id.et_nick, "dave");
        type(R.id.et_mobile, "13900000005");
        type(R.id.et_pwd, "pass123");
        type(R.id.et_pwd_confirm, "pass124");
        // With passwords that differ and no code yet, the code tip shows, so the code is checked
        // before the passwords match.
        app.click(R.id.tv_submit);
        waitForToast(regist.getString(R.string.Regist_tip_code));
        app.click(R.id.tv_sendcode);
        type(R.id.et_code, sentCode("13900000005"));
        // Waits for the send's confirmation tip before going on.
        waitForToast(regist.getString(R.string.Regist_tip_codeok)); // the send's answer is in
        app.click(R.id.tv_submit);
        waitForToast(regist.getString(R.string.Regist_tip_pwdconfirm));
        type(R.id.et_pwd_confirm, "pass123");
        int shown = ShadowToast.shownToastCount();
        app.click(R.id.tv_submit);
        waitForToast("该手机号已注册");
        AppDriver.idle();
        // After idling, exactly one toast has appeared since the count was taken: the server's
        // "already registered" message.
        assertEquals(1, ShadowToast.shownToastCount() - shown); // not again by the login screen below

        type(R.id.et_mobile, "13900000006");
        // Sixty seconds of idle time end the resend countdown, so the send button shows its
        // get-code text again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        assertTrue(app.texts().contains(regist.getString(R.string.Regist_txt_getcode)));
        app.click(R.id.tv_sendcode);
        type(R.id.et_code, sentCode("13900000006"));
        app.click(R.id.tv_submit);
        app.until(RegistEditInfoActivity.class, 8000);
        // Reaching the profile step also closes the registration screen.
        assertTrue(regist.isFinishing());
        assertEquals("dave", app.api.store.userByMobile("13900000006").get("nickname"));
        assertPasswordsPosted();
    }

    @Test
    public void profileStepForAUserWithoutGender() throws Exception {
        Map<String, Object> me = app.api.store.newUser("13900000014", "pass123", "nia");
        // A blank gender makes a successful login go to the profile step rather than the main
        // screen.
        me.put("gender", "");
        openLogin();
        type(R.id.et_mobile, "13900000014");
        type(R.id.et_pwd, "pass123");
        app.click(R.id.tv_login);
        RegistEditInfoActivity edit = app.until(RegistEditInfoActivity.class, 8000);
        // Submitting with no gender chosen stops at the gender tip.
        app.click(R.id.tv_submit);
        waitForToast(edit.getString(R.string.RegistEdit_txt_gender_tip));

        // avatar from the album, cropped, uploaded
        File picture = new File(edit.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 64×48 PNG is written so the picker result points to a file the crop screen
            // can load.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.click(R.id.avatarRL);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dcim).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is answered with the file's Uri, as an album app would return it.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.until(ImageCropActivity.class, 5000);
        app.click(R.id.tv_ok);
        // The avatar counts as uploaded once the server records `update_avatar_time` for the user.
        waitFor(() -> me.get("update_avatar_time") != null);

        app.click(R.id.genderLL);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_boy).performClick();
        app.click(R.id.birthLL);
        // The date dialog is confirmed with its default date, so a non-empty birthday is all that
        // is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        type(R.id.et_nick, "nia2");
        app.click(R.id.tv_submit);
        app.until(MainActivity.class, 8000);
        // Choosing the boy option is saved on the server as gender "1".
        assertEquals("1", me.get("gender"));
        assertEquals("nia2", me.get("nickname"));
        assertFalse(String.valueOf(me.get("birthday")).isEmpty());
    }

    @Test
    public void qqLoginMakesAnAccountOnFirstUse() {
        LoginActivity login = openLogin();
        app.click(R.id.qqLL);
        // With no QQ identity set, the first tap leaves the login screen open.
        assertFalse(login.isFinishing());
        SignIn.Identity qq = new SignIn.Identity();
        qq.openid = "qq-open-1";
        qq.unionid = "qq-union-1";
        qq.accessToken = "t1";
        qq.nickname = "erin";
        // A URL with a space must reach the server unchanged as the new account's avatar.
        qq.avatarUrl = "http://img.example/a b.png";
        qq.gender = "0";
        SignIn.setIdentity(SignIn.Platform.QQ, qq);
        app.click(R.id.qqLL);
        app.until(MainActivity.class, 8000);
        Map<String, Object> me = app.api.store.users.get(UserCache.getInstance().getCache().userid);
        assertEquals("erin", me.get("nickname"));
        assertEquals("http://img.example/a b.png", me.get("avatar"));
    }

    @Test
    public void oneTapLoginWithTheCarrierNumber() {
        LoginActivity login = openLogin();
        // Without a carrier token, one-tap login refuses with the mobile-network toast.
        login.goPhoneNumberLogin(null);
        waitForToast("移动网络未开启");
        Map<String, Object> user = app.api.store.newUser("13900000007", "", "ivy");
        PhoneNumberAuthHelper.setStandInToken("carrier-1");
        // The store maps the token to the user's number, so the server can resolve which account
        // signs in.
        app.api.store.carrierNumbers.put("carrier-1", "13900000007");
        login.goPhoneNumberLogin(null);
        app.until(MainActivity.class, 8000);
        assertEquals(user.get("id"), UserCache.getInstance().getCache().userid);
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        openLogin();
        app.api.store.newUser("13900000008", "old123", "frank");
        app.click(R.id.tv_forget);
        app.until(ForgetActivity.class, 5000);
        type(R.id.et_mobile, "13900000008");
        app.click(R.id.tv_sendcode);
        String code = sentCode("13900000008");
        type(R.id.et_code, code);
        type(R.id.et_pwd, "new123");
        // A confirmation one character short triggers the mismatch tip before anything is sent.
        type(R.id.et_pwd_confirm, "new12");
        app.click(R.id.tv_submit);
        waitForToast(app.current.getString(R.string.Regist_tip_pwdconfirm));
        type(R.id.et_pwd_confirm, "new123");
        Activity page = app.current;
        app.click(R.id.tv_submit);
        waitFor(page::isFinishing);
        // The server's stored password for that user is now the new one.
        assertEquals("new123", app.api.store.passwords.get(app.api.store.userByMobile("13900000008").get("id")));
        assertPasswordsPosted();
    }

    @Test
    public void termsLinkOpensTheWebPage() {
        LoginActivity login = openLogin();
        Spanned clause = (Spanned) ((TextView) login.findViewById(R.id.tv_clause_all)).getText();
        // The first clickable span in the terms text is tapped, as a tap on the link would do.
        clause.getSpans(0, clause.length(), ClickableSpan.class)[0].onClick(login.findViewById(R.id.tv_clause_all));
        app.next(5000);
        assertTrue(app.current instanceof WebActivity);
        // The web page gets the terms path appended to `apiBase` as its "URL" extra.
        assertEquals(ApiUrl.apiBase + login.getString(R.string.flav_tiaokuan_4), app.current.getIntent().getStringExtra("URL"));
    }

    /**
     * The signed-in app opened from its launcher, which points it at the asset's host, on the home page once its
     * start-up calls have answered (a profile refresh answered after a logout would save the session again).
     */
    private HomeFlutterActivity home() {
        AppDriver.firstRunDone();
        app.launch();
        HomeFlutterActivity home = app.until(HomeFlutterActivity.class, 8000);
        waitFor(() -> AppDriver.httpCalls() == 0);
        return home;
    }

    @Test
    public void passwordIsSetFromTheFunctionList() {
        Map<String, Object> me = Sessions.signedIn(app.api, "13900000011", "kate");
        // A function-list entry with tag "setpwd" opens the set-password screen and passes the
        // entry's name as its title.
        dart(home(), "to_function", map("info", map("tag", "setpwd", "name", "设置密码")));
        app.until(SetPwdActivity.class, 5000);
        assertTrue(app.texts().contains("设置密码"));
        type(R.id.et_pwd, "abc");
        type(R.id.et_pwd_confirm, "abc");
        app.click(R.id.tv_submit);
        // `SetPwdActivity` itself checks only emptiness and match, so this length message arrives
        // through the request path.
        waitForToast("密码至少6位");
        type(R.id.et_pwd, "abc123");
        type(R.id.et_pwd_confirm, "abc123");
        Activity page = app.current;
        app.click(R.id.tv_submit);
        waitFor(page::isFinishing);
        assertEquals("abc123", app.api.store.passwords.get(me.get("id")));
        assertPasswordsPosted();
    }

    @Test
    public void recommenderIsSavedFromItsPage() {
        Map<String, Object> me = Sessions.signedIn(app.api, "13900000010", "jack");
        dart(home(), "to_function", map("info", map("tag", "tuijianren", "name", "推荐人")));
        app.until(EditRecommendActivity.class, 5000);
        app.click(R.id.tv_submit);
        // An empty submit shows the no-recommender tip and stays on the page.
        waitForToast(app.current.getString(R.string.recomment_no_tip));
        type(R.id.et_what, "13900000001");
        Activity page = app.current;
        app.click(R.id.tv_submit);
        waitFor(page::isFinishing);
        // The recommender is saved both on the server and in the local cache.
        assertEquals("13900000001", me.get("tuijianren"));
        assertEquals("13900000001", UserCache.getInstance().getCache().tuijianren);
    }

    @Test
    public void logoutFromSettingsEndsTheSessionEverywhere() {
        String token = String.valueOf(Sessions.signedIn(app.api, "13900000012", "leo").get("token"));
        dart(home(), "to_function", map("info", map("tag", "setting", "name", "设置")));
        app.until(SettingActivity.class, 5000);
        // Requests before this index are skipped, so only the logout's requests are searched.
        int before = app.api.asked.size();
        app.click(R.id.tv_loginout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        app.until(LoginActivity.class, 8000);
        assertFalse(UserCache.getInstance().getCache().validUser());
        // Logging out also unbinds the push account.
        assertNull(PushCloud.boundAccount());
        // the device token is cleared with the session's token; the logout sent alongside may be answered first
        waitFor(() -> app.api.store.userIdOf(token) == null && app.api.asked.stream().skip(before).anyMatch(request ->
                request.path.equals("v5/device/token") && request.param("device_token").isEmpty() && token.equals(request.token())));
    }

    @Test
    public void loginOnAnotherDeviceSignsThisOneOut() {
        Map<String, Object> me = Sessions.signedIn(app.api, "13900000013", "mia");
        // A second token for the same user, as a sign-in on another device would get, makes the
        // saved session out of date.
        app.api.store.issueToken(String.valueOf(me.get("id")));
        AppDriver.firstRunDone();
        app.launch();
        app.until(LoginActivity.class, 8000);
        // The launch ends on the login screen and shows a dialog explaining the sign-out.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip);
        assertEquals("您的账号在新的设备登录,如非本人登录请修改密码", tip.getText().toString());
        assertFalse(UserCache.getInstance().getCache().validUser());
    }

    @Test
    public void logoutFromFlutterClearsTheSession() {
        Map<String, Object> me = Sessions.signedIn(app.api, "13900000009", "gina");
        // The exit-login call from the home page clears the local session. The wait below checks
        // the server has dropped the token as well.
        dart(home(), "exit_login", null);
        app.until(LoginActivity.class, 8000);
        assertFalse(UserCache.getInstance().getCache().validUser());
        waitFor(() -> app.api.store.userIdOf(String.valueOf(me.get("token"))) == null);
    }
}
