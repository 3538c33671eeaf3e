package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alibaba.sdk.android.push.standin.PushCloud;

import java.util.Map;

/**
 * Stand-in for the Aliyun mobile push SDK's receiver (not served by Maven Central). Declared in
 * the manifest for the SDK's actions, it turns the intents the push service delivers
 * ({@link PushCloud}) into the callbacks below, as the SDK does.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra(PushCloud.EXTRA_TITLE);
        String summary = intent.getStringExtra(PushCloud.EXTRA_SUMMARY);
        String extraMap = intent.getStringExtra(PushCloud.EXTRA_EXTRA_MAP);
        String messageId = intent.getStringExtra(PushCloud.EXTRA_MESSAGE_ID);
        if (ACTION_RECEIVE.equals(action)) {
            if (PushCloud.TYPE_MESSAGE.equals(intent.getStringExtra(PushCloud.EXTRA_TYPE))) {
                onMessage(context, new CPushMessage(messageId, title, summary));
            } else {
                onNotification(context, title, summary, PushCloud.toMap(extraMap));
            }
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (intent.getBooleanExtra(PushCloud.EXTRA_NO_ACTION, false)) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, messageId);
        }
    }

    /** A notification arrived (the extras as a map). */
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /** A pass-through message arrived. */
    protected void onMessage(Context context, CPushMessage cPushMessage) {
    }

    /** A notification was tapped (the extras as JSON). */
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /** A notification with no open action was tapped. */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    /** A notification arrived while the app is in front and is left to the app to show. */
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
