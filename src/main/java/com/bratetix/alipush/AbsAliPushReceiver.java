/*
 * Handles Alibaba push callbacks but acts only on notifications. onNotification flattens the
 * extras map into a JSON string and posts a flutter_url/flutter_id map on the default EventBus
 * when a URL is present. It then passes the extras' mode value and the same JSON to the subclass's
 * handleMessage. The other callbacks do nothing, and the latest Context is kept for getContext.
 */
package com.bratetix.alipush;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class AbsAliPushReceiver extends MessageReceiver {
    protected static final String TAG = "AbsAliPushReceiver";
    /**
     * Set only by onNotification, so getContext returns null until a notification has arrived.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * 推送通知的回调方法
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        this.context = context;
        // If extraMap is null, extraMap.get throws and the empty catch drops the exception, so
        // neither the EventBus post nor handleMessage runs.
        try {
            Log.d(TAG, title + "," + summary + "," + extraMap);
            String mode = extraMap.get("mode");
            JSONObject object = new JSONObject();
            for (String key : extraMap.keySet()) {
                object.put(key, extraMap.get(key));
            }
            String str = object.toString();
            sendFlutterEvent(str);
            handleMessage(mode, str);
        } catch (Exception e) {

        }

    }

    /**
     * Re-parses the JSON built in onNotification. Extras {flutter_url: "a", mode: "x"} post
     * {flutter_url: "a", flutter_id: ""}, because optString returns "" for a missing key.
     */
    private void sendFlutterEvent(String str) {
        if (StringUtil.isEmptyOrNull(str)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            String url = jsonObject.optString("flutter_url");
            String id = jsonObject.optString("flutter_id");
            if (!StringUtil.isEmptyOrNull(url)) {
                Map<String, Object> map = new HashMap<>();
                map.put("flutter_url", url);
                map.put("flutter_id", id);
                EventBus.getDefault().post(map);
            }
        } catch (Exception e) {

        }
    }

    /**
     * onNotification ignores the boolean this returns.
     */
    protected abstract boolean handleMessage(String mode, String data);

    /**
     * 处理透传消息的回调方法
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {

    }

    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {

    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {

    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {

    }
}
