package com.bratetix.commonapp.module.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.cache.channel.ChannelCache;
import com.bratetix.commonapp.cache.host.HostCache;
import com.bratetix.commonapp.cache.txt.TipCache;
import com.bratetix.commonapp.cache.userlaunch.LaunchCheck;
import com.bratetix.commonapp.cache.userlaunch.TiaoKuanCheck;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.launcher.guide.GuideActivity;
import com.bratetix.commonapp.module.login.login.LoginActivity;
import com.bratetix.commonapp.module.login.tiaokuan.ForceTiaoKuanActivity;
import com.bratetix.commonapp.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Opening the app: the first run's route and the start of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * A fresh install must pass terms, then guide, then login, waiting up to five seconds for each
     * screen.
     */
    @Test
    public void freshInstallShowsTermsThenGuideThenLoginAndSavesTheServerConfig() {
        AppDriver app = new AppDriver();
        // Seeded so the tip assertion below can tell the server's value from anything the cache
        // held before.
        app.api.store.config.put("home_tip", "tip from the server");
        app.launch();
        app.until(ForceTiaoKuanActivity.class, 5000);
        app.click(R.id.tv_ok);
        app.until(GuideActivity.class, 5000);
        app.click(R.id.btn_guide_enter);
        app.until(LoginActivity.class, 5000);

        Application context = RuntimeEnvironment.getApplication();
        assertTrue(TiaoKuanCheck.getCache(context).checked);
        assertTrue(LaunchCheck.getCache(context).guideChecked);
        assertEquals("tip from the server", TipCache.getCache(context).home_tip);
        // The domain is compared with whatever the store's config holds, so this holds for any
        // value it is given.
        assertEquals(app.api.store.config.get("im_domain"), HostCache.getCache(context).im_host);
        // The static host must match as well, so the config is applied to live requests and not
        // only saved.
        assertEquals(app.api.store.config.get("im_domain"), ApiUrl.imHost);
        ChannelCache channel = ChannelCache.getCache(context); // the asset's channel settings, sent with each request
        // Compared as one list so a failure shows all three channel fields at once.
        assertEquals(Arrays.asList("2001", "1", "android"), Arrays.asList(channel.U, channel.AGENT, channel.STORE_PLAT));
    }

    @Test
    public void signedInUserGoesStraightToTheMainScreen() {
        AppDriver app = new AppDriver();
        // Without this the launcher would take the terms route of the test above, not the main
        // screen.
        AppDriver.firstRunDone();
        Sessions.signedIn(app.api, "13800000001", "tester");

        app.launch();
        // The first screen after the launcher must be the main one; the class name is the failure
        // message.
        app.next(5000);
        assertTrue(app.current.getClass().getName(), app.current instanceof MainActivity);
        // The main screen must stay open rather than hand on to another screen and close.
        assertFalse(app.current.isFinishing());
    }
}
