package com.alibaba.sdk.android.push.standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Aliyun mobile push (the SDK is not served by Maven Central), both ends of it: the
 * device's push service (registration answers with a device id kept in the app's preferences, the
 * bound account alias, the vendor channels registered) and the push cloud that delivers to it.
 * A push to an account reaches this device only while that account is bound here; it arrives as
 * the SDK's broadcast, which the manifest's {@link MessageReceiver} turns into callbacks. Taps on
 * notifications open the receiver, the target activity (with its "extraMap") or the vendor popup
 * activity ({@link AndroidPopupActivity}) the way the SDK and the vendor systems do.
 */
public final class PushCloud {
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXTRA_MAP = "extraMap";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_NO_ACTION = "no_action";
    public static final String EXTRA_POPUP_TITLE = "popup_title";
    public static final String EXTRA_POPUP_SUMMARY = "popup_summary";
    public static final String EXTRA_POPUP_EXT = "popup_ext";

    private static final String PREFS = "alipush_standin";
    private static final String KEY_DEVICE_ID = "device_id";

    private static Context appContext;
    private static volatile String deviceId = "";
    private static volatile String account;
    private static final List<String> vendorChannels = new CopyOnWriteArrayList<>();
    private static int messageCount;

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = sp.getString(KEY_DEVICE_ID, "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, id).commit();
            }
            deviceId = id;
            if (callback != null) {
                callback.onSuccess(id);
            }
        }

        @Override
        public void bindAccount(String newAccount, CommonCallback callback) {
            if (deviceId.isEmpty()) {
                if (callback != null) {
                    callback.onFailed("not_registered", "the device is not registered");
                }
                return;
            }
            account = newAccount;
            if (callback != null) {
                callback.onSuccess(newAccount);
            }
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            account = null;
            if (callback != null) {
                callback.onSuccess("");
            }
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    };

    private PushCloud() {
    }

    /** A new start of the app: nothing registered or bound yet. */
    public static void init(Context context) {
        appContext = context;
        deviceId = "";
        account = null;
        vendorChannels.clear();
    }

    public static CloudPushService service() {
        return SERVICE;
    }

    public static void registerVendorChannel(Context context, String vendor) {
        if (!vendorChannels.contains(vendor)) {
            vendorChannels.add(vendor);
        }
    }

    /** The vendor channels registered since the start. */
    public static List<String> vendorChannels() {
        return vendorChannels;
    }

    /** The account bound to this device; null when none. */
    public static String boundAccount() {
        return account;
    }

    /**
     * Cloud side: a notification pushed to an account alias. Delivered to this device only when
     * the account is bound here; returns whether it was.
     */
    public static boolean pushNotification(String toAccount, String title, String summary, Map<String, String> extras) {
        if (appContext == null || toAccount == null || !toAccount.equals(account)) {
            return false;
        }
        Intent intent = new Intent(MessageReceiver.ACTION_RECEIVE);
        intent.putExtra(EXTRA_TYPE, TYPE_NOTIFICATION);
        intent.putExtra(EXTRA_MESSAGE_ID, nextMessageId());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUMMARY, summary);
        intent.putExtra(EXTRA_EXTRA_MAP, toJson(extras));
        broadcast(intent);
        return true;
    }

    /** Cloud side: a pass-through message pushed to an account alias (see pushNotification). */
    public static boolean pushMessage(String toAccount, String title, String content) {
        if (appContext == null || toAccount == null || !toAccount.equals(account)) {
            return false;
        }
        Intent intent = new Intent(MessageReceiver.ACTION_RECEIVE);
        intent.putExtra(EXTRA_TYPE, TYPE_MESSAGE);
        intent.putExtra(EXTRA_MESSAGE_ID, nextMessageId());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUMMARY, content);
        broadcast(intent);
        return true;
    }

    /** The user taps a notification the SDK showed (noAction: one pushed with no open action). */
    public static void openNotification(String title, String summary, Map<String, String> extras, boolean noAction) {
        Intent intent = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUMMARY, summary);
        intent.putExtra(EXTRA_EXTRA_MAP, toJson(extras));
        intent.putExtra(EXTRA_NO_ACTION, noAction);
        broadcast(intent);
    }

    /** The user swipes a notification away. */
    public static void removeNotification(String messageId) {
        Intent intent = new Intent(MessageReceiver.ACTION_NOTIFICATION_REMOVED);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        broadcast(intent);
    }

    /**
     * The user taps a notification pushed with an activity to open: the SDK starts it with the
     * extras as JSON in "extraMap".
     */
    public static void openActivity(Class<? extends Activity> activity, String title, String summary, Map<String, String> extras) {
        Intent intent = new Intent(appContext, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUMMARY, summary);
        intent.putExtra(EXTRA_EXTRA_MAP, toJson(extras));
        appContext.startActivity(intent);
    }

    /**
     * The user taps a notification shown by a vendor channel: the system opens the popup activity
     * named in the push, which reads it in onCreate.
     */
    public static void openPopup(Class<? extends AndroidPopupActivity> activity, String title, String summary, Map<String, String> extras) {
        Intent intent = new Intent(appContext, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_POPUP_TITLE, title);
        intent.putExtra(EXTRA_POPUP_SUMMARY, summary);
        intent.putExtra(EXTRA_POPUP_EXT, toJson(extras));
        appContext.startActivity(intent);
    }

    /** The extras JSON as a map of strings (empty for null or bad JSON). */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }

    private static String toJson(Map<String, String> extras) {
        JSONObject object = new JSONObject();
        if (extras != null) {
            try {
                for (Map.Entry<String, String> e : extras.entrySet()) {
                    object.put(e.getKey(), e.getValue());
                }
            } catch (JSONException e) {
                // keys are never null here
            }
        }
        return object.toString();
    }

    private static synchronized String nextMessageId() {
        messageCount++;
        return "standin-" + messageCount;
    }

    private static void broadcast(Intent intent) {
        intent.setPackage(appContext.getPackageName());
        appContext.sendBroadcast(intent);
    }
}
