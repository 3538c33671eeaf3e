/*
 * Handles incoming push messages by their title and can post a local notification. handleMessage
 * checks the title and, for the two call-invite titles, returns true only while the device screen
 * is interactive; every other case returns false. showNotification builds a high-priority,
 * auto-cancelling notification on the app's default channel that opens the given intent when
 * tapped.
 */
package com.bratetix.commonapp.module.alipush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bratetix.alipush.AbsAliPushReceiver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.Constants;

import lib.util.BitmapUtil;
import lib.util.DateUtil;

public class MyAliPushReceiver extends AbsAliPushReceiver {

    @Override
    protected boolean handleMessage(String title, String extraMap) {
        Log.i("MPS:AgooMessageReceiver", "onPreHandleCall: " + title + " , " + extraMap);
        Log.i("AbsAliPushReceiver", "onPreHandleCall: " + title + " , " + extraMap);

        // Both recognized titles follow the same rule: true is returned only if
        // PowerManager.isInteractive reports the screen on. With the screen off, or for any other
        // title, control falls through to return false.
        if ("1v1".equals(title)) {
            PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = powerManager.isInteractive();// 如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
            Log.d("AbsAliPushReceiver", "onPreHandleCall: isScreenOn = " + isScreenOn);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extraMap", extraMap);
            if (isScreenOn) {
                return true;
            }
        } else if ("onetoone_invite".equals(title)) {
            PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = powerManager.isInteractive();// 如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
            Log.d("AbsAliPushReceiver", "onPreHandleCall: isScreenOn = " + isScreenOn);
            if (isScreenOn) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extraMap", extraMap);
                return true;
            }
        }
        return false;
    }

    private void showNotification(String title, String content, Intent intent) {
        // The id is the clock value divided by 1000 and narrowed to int, e.g. 1,700,000,000,500
        // gives 1,700,000,000. Two calls within the same second share an id, so the later notify
        // replaces the earlier notification and its pending intent.
        int id = (int) (DateUtil.getCurrentMS() / 1000);

        // The channel id must match a channel registered elsewhere for the notification
        // to show on platforms that require channels.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext().getApplicationContext(), Constants.defaultNotifyChannelId);
        builder.setAutoCancel(true);
        builder.setShowWhen(true);
        // Priority 1 is NotificationCompat.PRIORITY_HIGH.
        builder.setPriority(1);

        Bitmap icon = BitmapUtil.resToBitmap(getContext().getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(icon);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker(getContext().getResources().getString(R.string.module_smack_notify_ticker));

        builder.setContentTitle(title);// 标题
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setContentText(content);//内容
        builder.setDefaults(Notification.DEFAULT_SOUND);

        // The notification id doubles as the request code, so with FLAG_UPDATE_CURRENT a pending
        // intent with the same id has its extras replaced by this intent's.
        PendingIntent pending = PendingIntent.getActivity(getContext().getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pending);

        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
    }

}
