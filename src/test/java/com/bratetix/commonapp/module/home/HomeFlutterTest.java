package com.bratetix.commonapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFlutterTest {

    @Test
    public void explore() {
        AppDriver app = new AppDriver();
        Sessions.signedIn(app.api, "13800000101", "tester");
        app.current = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.idle();
        app.next(5000);
        System.out.println("CURRENT " + app.current + " " + app.current.getIntent().getExtras());
        HomeFlutterActivity home = (HomeFlutterActivity) app.current;
        java.util.List<Object> events = home.getFlutterEngine().getDartExecutor().listen("com.flutter.jupeiren/home", null);
        for (int i = 0; i < 50; i++) { AppDriver.idle(); AppDriver.sleep(50); }
        System.out.println("EVENTS " + events);
    }
}
