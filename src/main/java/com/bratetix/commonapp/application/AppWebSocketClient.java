/*
 * WebSocket client for AppService. When the connection opens it sends presence and refreshes
 * App.lastPingTime, the value PingTask checks. Binary frames are gzip-decompressed to a string and
 * passed to service.dispatchMessage; text frames are ignored. After a close that AppService did
 * not ask for, a helper thread waits three seconds and then reconnects.
 */
package com.bratetix.commonapp.application;

import android.util.Log;

import java.net.URI;
import java.nio.ByteBuffer;

import lib.util.DateUtil;
import lib.util.gzip.GzipUtil;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

class AppWebSocketClient extends WebSocketClient {

    /**
     * Milliseconds to wait before reconnecting after an unrequested close.
     */
    static final long RESTART_DELAY = 3000;

    final AppService service;

    AppWebSocketClient(AppService service, URI uri, Draft draft) {
        super(uri, draft);
        this.service = service;
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        Log.d("AppService", "onOpen");
        service.sendPresence();
        // Resets the gap that PingTask measures, so a fresh connection counts as alive.
        App.getInstance().lastPingTime = DateUtil.getCurrentMS();
    }

    @Override
    public void onMessage(String s) {
    }

    @Override
    public void onMessage(ByteBuffer byteBuffer) {
        super.onMessage(byteBuffer);
        // Decode and dispatch failures are only logged, so one bad frame leaves the connection
        // open.
        try {
            byte[] raw = byteBuffer.array();
            String result = GzipUtil.unCompress2String(raw);
            Log.d("AppService", "onMessage--->" + result);
            service.dispatchMessage(result);
        } catch (Exception ex) {
            Log.e("AppService", ex.toString(), ex);
        }
    }

    @Override
    public void onClose(int code, String message, boolean remote) {
        Log.d("AppService", "onClose--->" + code + "|" + remote + "|" + message);
        // A close the service did not ask for is followed by a reconnect after RESTART_DELAY ms,
        // from another thread (Java-WebSocket refuses a reconnect from its own thread).
        if (!service.stopped) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(RESTART_DELAY);
                        // Checked again after the sleep: stopped may have been set meanwhile, and
                        // isClosed skips a socket that is already open again.
                        if (!service.stopped && isClosed()) {
                            reconnect();
                        }
                    } catch (Exception e) {
                        Log.e("AppService", e.toString(), e);
                    }
                }
            }).start();
        }
    }

    @Override
    public void onError(Exception e) {
        Log.e("AppService", "onError: " + Log.getStackTraceString(e));
    }
}
