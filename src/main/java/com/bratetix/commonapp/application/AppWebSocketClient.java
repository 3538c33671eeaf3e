package com.bratetix.commonapp.application;

import android.util.Log;

import com.bratetix.websocket.client.base.WebSocketClient;
import com.bratetix.websocket.drafts.Draft;
import com.bratetix.websocket.handshake.WebSocketHandshake;

import java.net.URI;
import java.nio.ByteBuffer;

import lib.util.DateUtil;
import lib.util.gzip.GzipUtil;

class AppWebSocketClient extends WebSocketClient {

    final AppService service;

    AppWebSocketClient(AppService service, URI uri, Draft draft) {
        super(uri, draft);
        this.service = service;
    }

    @Override
    public void onOpen(WebSocketHandshake serverHandshake) {
        super.onOpen(serverHandshake);
        Log.d("AppService", "onOpen");
        service.sendPresence();
        App.getInstance().lastPingTime = DateUtil.getCurrentMS();
    }

    @Override
    public void onMessage(String s) {
    }

    @Override
    public void onMessage(ByteBuffer byteBuffer) {
        super.onMessage(byteBuffer);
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
    public boolean onClose(int code, String message, boolean remote, int restartDelay) {
        Log.d("AppService", "onClose--->" + code + "|" + remote + "|" + message);
        return !service.stopped;
    }

    @Override
    public void onError(Exception e) {
        Log.e("AppService", "onError: " + Log.getStackTraceString(e));
    }
}
