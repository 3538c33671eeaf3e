package com.bratetix.commonapp.application;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bratetix.smack.socket.ChatReceiveJson;

class ChatToastThread extends Thread {

    final AppService service;
    final ChatReceiveJson receiveJson;

    ChatToastThread(AppService service, ChatReceiveJson receiveJson) {
        this.service = service;
        this.receiveJson = receiveJson;
    }

    @Override
    public void run() {
        super.run();
        Looper.prepare();
        Toast.makeText(service.getApplication(), receiveJson.msg, Toast.LENGTH_SHORT).show();
        // The looper serves the short toast (about 2 s) until it is gone, then quits and the thread ends.
        new Handler(Looper.myLooper()).postDelayed(Looper.myLooper()::quitSafely, 4000);
        Looper.loop();
    }
}
