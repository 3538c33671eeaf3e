package com.bratetix.commonapp.module.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.cache.userlaunch.LaunchCheck;
import com.bratetix.commonapp.cache.userlaunch.TiaoKuanCheck;
import com.bratetix.commonapp.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The account jobs, each from the screen where the app starts it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final AppDriver app = new AppDriver();

    /** The app opened on the login screen, as after the first run's terms and guide. */
    private LoginActivity openLogin() {
        Application context = RuntimeEnvironment.getApplication();
        TiaoKuanCheck terms = TiaoKuanCheck.getCache(context);
        terms.checked = true;
        TiaoKuanCheck.saveCache(context, terms);
        LaunchCheck launch = LaunchCheck.getCache(context);
        launch.guideChecked = true;
        LaunchCheck.saveCache(context, launch);
        app.launch();
        LoginActivity login = app.until(LoginActivity.class, 5000);
        waitFor(() -> login.findViewById(R.id.iv_clause_status).isSelected() || true);
        return login;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            AppDriver.idle();
            AppDriver.sleep(20);
        }
    }

    private void type(int id, String text) {
        ((EditText) app.current.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        Map<String, Object> user = app.api.store.newUser("13900000001", "pass123", "alice");
        user.put("gender", "1");
        openLogin();
        app.click(R.id.iv_clause_status);
        type(R.id.et_mobile, "13900000001");
        type(R.id.et_pwd, "wrong");
        app.click(R.id.tv_login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.et_pwd, "pass123");
        app.click(R.id.tv_login);
        app.until(MainActivity.class, 8000);
        assertEquals(user.get("id"), UserCache.getInstance().getCache().userid);
        assertTrue(UserCache.getInstance().getCache().validUser());
    }
}
