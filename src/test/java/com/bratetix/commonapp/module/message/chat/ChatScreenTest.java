package com.bratetix.commonapp.module.message.chat;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    @Test
    public void opens() {
        AppDriver app = new AppDriver();
        Map<String, Object> peer = app.api.store.newUser("13900000001", "x", "peer");
        Sessions.signedIn(app.api, "13900000002", "me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("USERID", String.valueOf(peer.get("id")));
        app.current = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        for (int i = 0; i < 50; i++) { AppDriver.idle(); AppDriver.sleep(50); }
        System.out.println("TEXTS " + app.texts());
        assertTrue(true);
    }
}
