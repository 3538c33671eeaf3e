package com.bratetix.commonapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * README's start command (mvn -B test -Pstart): boots App and the launcher with the stand-in servers running,
 * follows the screens the app routes to, prints each screen's activity and visible texts and writes a PNG of it
 * under target/screens/. It taps only where a screen waits for a person: it accepts the terms and leaves the guide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        standin.server.ChatServer.start();
        AppDriver app = new AppDriver();
        File dir = new File("target/screens");
        int n = 0;
        Activity screen = app.launch();
        while (screen != null) {
            String name = String.format("%02d-%s", ++n, screen.getClass().getSimpleName());
            System.out.println("screen " + screen.getClass().getName() + " " + app.texts()
                    + " -> " + app.screenshot(dir, name));
            if (screen.getClass().getSimpleName().equals("ForceTiaoKuanActivity")) {
                app.click(R.id.tv_ok);
            } else if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                app.click(R.id.btn_guide_enter);
            }
            screen = app.next(5000);
        }
    }
}
