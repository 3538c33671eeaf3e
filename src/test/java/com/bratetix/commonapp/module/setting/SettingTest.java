/*
 * Exercises the settings screen and the screens it leads to in a signed-in app. Each test signs in
 * a user with Sessions.signedIn, which returns the server's user map, and reaches SettingActivity
 * through home and function. It then taps with app.click and checks both that map and UserCache.
 * The tests cover the switches and logout, the protection rules, cache clearing, the about page,
 * and binding a mobile, normal or forced. unbound blanks a user's mobile fields before launch. The
 * forced-bind test turns on force_mobile in the shared server config and puts it back in finally.
 */
package com.bratetix.commonapp.module.setting;

import static com.bratetix.commonapp.AppDriver.dart;
import static com.bratetix.commonapp.AppDriver.map;
import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.AppInfo;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.commonapp.module.login.login.LoginActivity;
import com.bratetix.commonapp.module.login.password.forget.ForgetActivity;
import com.bratetix.commonapp.module.setting.about.AboutActivity;
import com.bratetix.commonapp.module.setting.bind.BindMobileActivity;
import com.bratetix.commonapp.module.setting.bind.ShowMobileActivity;
import com.bratetix.commonbase.config.StoragePaths;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import standin.server.ApiServer;

/** The settings screen and the screens it opens: clear cache, about, the bound mobile. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsSwitchesAreKeptByTheServerAndLogoutAsksFirst() {
        AppDriver app = new AppDriver();
        Map<String, Object> user = Sessions.signedIn(app.api, "13800000911", "tester");
        Application context = RuntimeEnvironment.getApplication();
        // Turned off before settings open, so the notification prompt is the latest dialog below.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingActivity setting = settings(app);
        // notifications are off: the prompt leads to the system's notification settings
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(setting).getNextStartedActivityForResult().intent.getAction());
        // Waits until the bound number shows and the cache-size text is no longer the computing
        // placeholder, before the push switch is read.
        waitFor(() -> app.texts().contains("13800000911") && !app.texts().contains(setting.getString(R.string.setting_cache_size_ing)));
        assertTrue(((SwitchButton) setting.findViewById(R.id.sb_push)).isChecked());

        // Each tap sends its own change. The server map must gain switchs.push_on "0" and privacy
        // and protect "1".
        app.click(R.id.sb_push);
        app.click(R.id.sb_private);
        app.click(R.id.sb_account_protect);
        waitFor(() -> user.containsKey("switchs") && user.containsKey("privacy") && user.containsKey("protect"));
        assertEquals("0", ((Map<?, ?>) user.get("switchs")).get("push_on"));
        assertEquals("1", user.get("privacy"));
        assertEquals("1", user.get("protect"));
        // the three answers come back in any order: wait for all of them
        waitFor(() -> UserCache.getInstance().getCache().isprotecton && UserCache.getInstance().getCache().isprivateon
                && !UserCache.getInstance().getCache().ispushon);

        // With a bound mobile, the password row opens ForgetActivity; the next test shows the
        // refusal without one.
        app.click(R.id.setpwdLL);
        assertEquals(ForgetActivity.class.getName(), shadowOf(setting).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Logout asks first; only the dialog's ok signs out. That leads to LoginActivity, an
        // invalid cached user and a token the server no longer maps to a user.
        app.click(R.id.tv_loginout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        app.until(LoginActivity.class, 5000);
        assertFalse(UserCache.getInstance().getCache().validUser());
        // The server drops the token asynchronously, hence a wait rather than an assert.
        waitFor(() -> app.api.store.userIdOf(String.valueOf(user.get("token"))) == null);
    }

    @Test
    public void protectionNeedsABoundMobileAndARefusalSwitchesItBack() {
        AppDriver app = new AppDriver();
        // Mobile, bindmobile and oauths are blanked in the server map before the app loads the
        // profile.
        Map<String, Object> user = unbound(Sessions.signedIn(app.api, "13800000912", "tester"));
        SettingActivity setting = settings(app);
        SwitchButton protect = setting.findViewById(R.id.sb_account_protect);

        // With no mobile, the switch refuses without a request: a toast, the switch stays off, and
        // no protect key reaches the server.
        app.click(R.id.sb_account_protect);
        assertEquals(setting.getString(R.string.setting_protect_nomobile), ShadowToast.getTextOfLatestToast());
        assertFalse(protect.isChecked());
        // The password row refuses the same way, so no activity is started.
        app.click(R.id.setpwdLL);
        assertEquals("请先绑定您的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(setting).getNextStartedActivityForResult());
        assertFalse(user.containsKey("protect"));

        // the app still thinks a mobile is bound, the server knows none (set once no profile refresh is in flight)
        waitFor(() -> AppDriver.httpCalls() == 0);
        // Now only the cache claims a mobile, so the switch sends its request, and the server's
        // refusal must turn it back off in the switch and the cache.
        UserCache cache = UserCache.getInstance().getCache();
        cache.bindmobile = "13800000912";
        UserCache.getInstance().saveCache(cache);
        app.click(R.id.sb_account_protect);
        waitFor(() -> "请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !protect.isChecked());
        assertFalse(UserCache.getInstance().getCache().isprotecton);
    }

    @Test
    public void clearCacheShowsEachKindsSizeAndClearsIt() throws Exception {
        AppDriver app = new AppDriver();
        Sessions.signedIn(app.api, "13800000913", "tester");
        SettingActivity setting = settings(app);
        // 2048 bytes of pictures and 512 of temp files: the screen shows them as 2.00KB and 512B,
        // and each cleared kind as 0K.
        File picture = write(new File(StoragePaths.glideCacheDir, "a.0"), 2048);
        File temp = write(new File(StoragePaths.tempDir, "b.tmp"), 512);
        app.click(R.id.clearcacheLL);
        ClearCacheActivity clear = app.until(ClearCacheActivity.class, 5000);
        waitFor(() -> text(clear, R.id.tv_pic).equals("2.00KB") && text(clear, R.id.tv_temp).equals("512B"));

        // Clearing pictures deletes only the picture file; the temp file stays until its own row
        // is tapped.
        app.click(R.id.picLL);
        waitFor(() -> text(clear, R.id.tv_pic).equals("0K"));
        assertFalse(picture.exists());
        assertTrue(temp.exists());
        app.click(R.id.tempLL);
        waitFor(() -> text(clear, R.id.tv_temp).equals("0K"));
        assertFalse(temp.exists());
        // No lux file is written here, yet its row must still read 0K after clearing.
        app.click(R.id.luxLL);
        waitFor(() -> text(clear, R.id.tv_lux).equals("0K"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheServersPages() throws Exception {
        AppDriver app = new AppDriver();
        Sessions.signedIn(app.api, "13800000914", "tester");
        home(app);
        function(app, "about", "关于我们");
        AboutActivity about = app.until(AboutActivity.class, 5000);
        waitFor(() -> app.texts().contains("隐私政策"));
        assertTrue(app.texts().contains("关于我们"));

        ((android.view.ViewGroup) about.findViewById(R.id.pageListLL)).getChildAt(0).performClick();
        Intent web = shadowOf(about).getNextStartedActivityForResult().intent;
        assertEquals("用户协议", web.getStringExtra("TITLE"));
        assertEquals(ApiServer.BASE + "h5/tiaokuan/user.html", web.getStringExtra("URL"));
        // The version line is the about_version string formatted with AppInfo.versionName.
        assertTrue(app.texts().contains(about.getString(R.string.about_version, AppInfo.versionName)));
    }

    @Test
    public void bindingANewMobileNeedsItsSmsCode() {
        AppDriver app = new AppDriver();
        Map<String, Object> user = Sessions.signedIn(app.api, "13800000915", "tester");
        SettingActivity setting = settings(app);
        app.click(R.id.bindLL);
        app.until(ShowMobileActivity.class, 5000);
        // The number is shown masked: first three digits, four stars, last four.
        waitFor(() -> app.texts().contains("138****0915"));
        app.click(R.id.tv_change);
        BindMobileActivity bind = app.until(BindMobileActivity.class, 5000);

        ((EditText) bind.findViewById(R.id.et_mobile)).setText("13900000915");
        app.click(R.id.tv_sendcode);
        waitFor(() -> app.api.store.smsCodes.containsKey("13900000915"));
        String code = app.api.store.smsCodes.get("13900000915");
        ((EditText) bind.findViewById(R.id.et_code)).setText(code.equals("111111") ? "222222" : "111111");
        app.click(R.id.tv_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        app.click(R.id.tv_submit);
        waitFor(bind::isFinishing);
        // The new number must land in both the server map and the cache.
        assertEquals("13900000915", user.get("bindmobile"));
        assertEquals("13900000915", UserCache.getInstance().getCache().bindmobile);
        // the mobile screen, back on top, shows the new number
        app.current = setting;
        app.click(R.id.bindLL);
        app.until(ShowMobileActivity.class, 5000);
        waitFor(() -> app.texts().contains("139****0915"));
    }

    @Test
    public void aForcedBindCannotBeLeftBeforeBinding() {
        AppDriver app = new AppDriver();
        // Set on the shared config before launch, so the app demands a bind right after start;
        // finally puts back "0" for later tests.
        app.api.store.config.put("force_mobile", "1");
        try {
            Map<String, Object> user = unbound(Sessions.signedIn(app.api, "13800000916", "tester"));
            launch(app);
            BindMobileActivity bind = app.until(BindMobileActivity.class, 8000);
            // Back is refused while no mobile is bound: a toast and the screen stays.
            bind.onBackPressed();
            assertEquals(bind.getString(R.string.bind_mobile_force_tip), ShadowToast.getTextOfLatestToast());
            assertFalse(bind.isFinishing());

            ((EditText) bind.findViewById(R.id.et_mobile)).setText("13900000916");
            app.click(R.id.tv_sendcode);
            waitFor(() -> app.api.store.smsCodes.containsKey("13900000916"));
            ((EditText) bind.findViewById(R.id.et_code)).setText(app.api.store.smsCodes.get("13900000916"));
            app.click(R.id.tv_submit);
            waitFor(bind::isFinishing);
            assertEquals("13900000916", user.get("bindmobile"));
        } finally {
            app.api.store.config.put("force_mobile", "0");
        }
    }

    /** The user has no bound mobile (e.g. signed up through a social account). */
    static Map<String, Object> unbound(Map<String, Object> user) {
        // The same map is changed and returned, so a call can wrap Sessions.signedIn.
        user.put("mobile", "");
        user.put("bindmobile", "");
        user.put("oauths", new ArrayList<>());
        return user;
    }

    static SettingActivity settings(AppDriver app) {
        home(app);
        function(app, "setting", "设置");
        return app.until(SettingActivity.class, 5000);
    }

    static void launch(AppDriver app) {
        AppDriver.firstRunDone();
        app.launch();
    }

    /** A signed-in user past the terms and the guide opens the app and reaches the Flutter home. */
    static HomeFlutterActivity home(AppDriver app) {
        // firstRunDone comes before launch so the terms and guide screens are skipped.
        launch(app);
        return app.until(HomeFlutterActivity.class, 8000);
    }

    /** Dart taps the "mine" page's function row with that tag (method to_function). */
    static void function(AppDriver app, String tag, String name) {
        // The cast expects app.current to be the home, so home must have run first.
        dart((HomeFlutterActivity) app.current, "to_function", map("info", map("tag", tag, "name", name)));
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Writes a zero-filled file of exactly bytes length. Parent folders are created first so a
     * cache folder missing in a fresh run does not fail the write.
     */
    static File write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }
}
