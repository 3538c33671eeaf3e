/*
 * Tests the QR features reached from the Flutter home: drawing the user's own code, scanning codes
 * with the camera screen, and the version check that can open the update page. Every test starts
 * through home. It signs a user in, launches, captures the AppService intent the launch starts,
 * and creates that service with Robolectric before waiting for HomeFlutterActivity. Scans are fed
 * through QrScanner.show, with app payloads DES-encrypted. The server's pcLogins and release maps
 * hold the state each test sets and checks. release is cleared in a finally block because other
 * tests use it too.
 */
package com.bratetix.commonapp.module.qrcode;

import static com.bratetix.commonapp.AppDriver.dart;
import static com.bratetix.commonapp.AppDriver.map;
import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.application.AppService;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.commonapp.module.main.MainActivity;
import com.bratetix.commonapp.module.versioncheck.VersionCheckHelper;
import com.bratetix.commonapp.module.versioncheck.VersionCheckStatus;
import com.bratetix.commonapp.module.versioncheck.activity.VersionUpdateActivity;
import com.bratetix.commonbase.config.StoragePaths;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import lib.util.DES;
import lib.util.PackageUtil;
import standin.device.QrScanner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    /**
     * A signed-in user's start through the launcher (with the AppService it asks for) up to the Flutter home, where
     * Dart calls the app.
     */
    static HomeFlutterActivity home(AppDriver app, String mobile) {
        Application context = RuntimeEnvironment.getApplication();
        AppDriver.firstRunDone();
        Sessions.signedIn(app.api, mobile, "qr user");
        app.launch();
        // The launch only records the AppService intent; it is taken here and the service is built
        // from it once MainActivity is up.
        Intent service = shadowOf(context).getNextStartedService();
        app.until(MainActivity.class, 5000);
        Robolectric.buildService(AppService.class, service).create();
        return app.until(HomeFlutterActivity.class, 5000);
    }

    @Test
    public void myQrCodeFromTheQrcodeFunctionShowsTheUserPageLink() throws Exception {
        AppDriver app = new AppDriver();
        HomeFlutterActivity home = home(app, "13700000301");
        dart(home, "to_function", map("info", map("tag", "qrcode", "name", "我的二维码")));
        MyQRCodeActivity screen = app.until(MyQRCodeActivity.class, 5000);
        ImageView code = screen.findViewById(R.id.iv_code);
        ImageView background = screen.findViewById(R.id.iv_bg);
        // Both images are set asynchronously, so the QR bitmap is read only after its drawable
        // exists.
        waitFor(() -> code.getDrawable() != null);
        waitFor(() -> background.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // ZXing reads ARGB pixels: the whole bitmap, width times height ints, is copied, binarised
        // and decoded back to text.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text is compared with what the screen reports it encoded, so the test does
        // not depend on the link's exact form.
        assertEquals(screen.buildQrContent(), text);
        assertTrue(app.texts().contains("qr user"));
    }

    @Test
    public void scanOfThePcPageCodeLogsThePcInAfterConfirm() throws Exception {
        AppDriver app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeFlutterActivity home = home(app, "13700000302");
        String me = String.valueOf(app.api.store.userByMobile("13700000302").get("id"));
        // An empty value marks a pending PC login. The scan must change it to "scanned:<user id>"
        // and the confirm to "confirmed:<user id>".
        app.api.store.pcLogins.put("pc-302", "");
        dart(home, "to_avcscan", null);
        app.until(QRScanActivity.class, 5000);
        // The payload is JSON with action scan_codeQr and the PC session id, encrypted with the
        // same DES key the other scan test uses.
        assertTrue(QrScanner.show(DES.encryptDES("{\"action\":\"scan_codeQr\",\"data\":\"pc-302\"}", "o4t53n1f")));
        Activity pc = app.until(PCLoginActivity.class, 5000);
        // Scanning alone already reports the scanning user; the login itself waits for the confirm
        // tap.
        assertEquals("scanned:" + me, app.api.store.pcLogins.get("pc-302"));
        app.click(R.id.tv_login);
        waitFor(pc::isFinishing);
        assertEquals("confirmed:" + me, app.api.store.pcLogins.get("pc-302"));
    }

    @Test
    public void scanRefusesATextThatIsNotTheAppsQrAndAnExpiredCode() throws Exception {
        AppDriver app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeFlutterActivity home = home(app, "13700000303");
        dart(home, "to_avcscan", null);
        QRScanActivity scan = app.until(QRScanActivity.class, 5000);
        // A plain web link is not an app code: it must leave the scan screen open and start
        // nothing.
        assertTrue(QrScanner.show("https://example.com/shop?id=1"));
        // pc-gone has no entry in pcLogins, and the expected answer is the expired-code toast with
        // the scan screen still open.
        assertTrue(QrScanner.show(DES.encryptDES("{\"action\":\"scan_codeQr\",\"data\":\"pc-gone\"}", "o4t53n1f")));
        waitFor(() -> "二维码已失效，请刷新电脑页面".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
        // No screen follows either scan within 100 ms.
        assertNull(app.next(100));
    }

    @Test
    public void versionCheckOpensTheUpdatePageOnlyForANewerReleaseAndDownloadsIt() throws Exception {
        AppDriver app = new AppDriver();
        // Records each VersionCheckStatus event's status code so later waits can look for or count
        // them.
        AppDriver.Heard<VersionCheckStatus> statuses = new AppDriver.Heard<>(VersionCheckStatus.class, status -> status.status);
        Application context = RuntimeEnvironment.getApplication();
        int running = PackageUtil.getVersionCode(context);
        app.api.store.release.clear();
        // The same code as the installed one: the launch check must reach status 3 and open
        // nothing.
        app.api.store.release.put("version_code", String.valueOf(running));
        home(app, "13700000304");
        waitFor(() -> statuses.seen.contains(3));
        assertNull(app.next(300));

        try {
            byte[] apk = "the new package".getBytes("UTF-8");
            // One above the installed code, so the release counts as newer.
            app.api.store.release.put("version_code", String.valueOf(running + 1));
            app.api.store.release.put("version", "2.0.5");
            app.api.store.release.put("content", "修复了若干问题");
            app.api.store.release.put("package", apk);
            VersionCheckHelper.checkUpdate();
            Activity update = app.until(VersionUpdateActivity.class, 5000);
            VersionCheckHelper.checkUpdate(); // the second launch check answers too: the page on top takes it
            // Each check must report status 2, twice in all. Yet next(500) stays null, so only the
            // one update page exists.
            waitFor(() -> statuses.seen.stream().filter(s -> s.equals(2)).count() == 2);
            assertNull(app.next(500));
            assertTrue(app.texts().containsAll(Arrays.asList("发现新版本 2.0.5", "修复了若干问题", "以后再说")));
            // Confirming finishes the page and starts the installer by the APK MIME type. The
            // bytes served in package must be saved as release_<code>.apk in downloadDir, for
            // example release_2.apk when the running code is 1.
            app.click(R.id.tv_update_ok);
            waitFor(update::isFinishing);
            Intent install = shadowOf(update).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(apk, Files.readAllBytes(new File(StoragePaths.downloadDir + "release_" + (running + 1) + ".apk").toPath()));
        } finally {
            app.api.store.release.clear(); // the stand-in serves the other tests of this JVM too
        }
    }
}
