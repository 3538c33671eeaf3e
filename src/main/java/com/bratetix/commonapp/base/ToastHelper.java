/*
 * Shows toast messages for network and API results, always switching to the UI thread, and handles
 * a stored push-notification click. The instance methods map status codes or messages to string
 * resources and show them through runOnUiThread or a main-looper Handler. The static
 * handleClickPush reads the saved click record and checks that it belongs to the current user. It
 * then either forwards Flutter route details to an event sink or opens a chat, clearing the record
 * in both cases.
 */
package com.bratetix.commonapp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.SaveCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.Constants;
import com.bratetix.commonapp.module.message.chat.ChatActivity;
import com.bratetix.commonapp.util.LogUtil;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

import lib.util.StringUtil;
import lib.util.ToastUtil;

public class ToastHelper {

    public void toastStatusCode(final Activity activity, final int statuscode) {

        // runOnUiThread runs the switch at once when already on the UI thread and queues it
        // otherwise, so callers may report from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status codes map to messages: -2 network, 403 invalid signature, 0 empty data,
                // -4 JSON, 204 no data, 406 timeout, 500 server. 401 shows nothing, and any other
                // code, such as 404, gets the unknown-error text.
                switch (statuscode) {
                    case -2:
                        ToastUtil.toast(activity, activity.getResources().getString(R.string.module_base_net_exception));
                        break;
                    case 403:
                        ToastUtil.toast(activity, activity.getResources().getString(R.string.module_base_invalid_sign));
                        break;
                    case 0:
                        ToastUtil.toast(activity, activity.getResources().getString(R.string.module_base_Empty_data));
                        break;
                    case -4:
                        ToastUtil.toast(activity, activity.getResources().getString(R.string.module_base_json_exception));
                        break;
                    case 204:
                        ToastUtil.toast(activity, activity.getResources().getString(R.string.module_base_no_data));
                        break;
                    case 401:
                        // 401 不提示
                        break;
                    case 406:
                        ToastUtil.toast(activity, activity.getResources().getString(R.string.module_base_time_out_error));
                        break;
                    case 500:
                        ToastUtil.toast(activity, activity.getResources().getString(R.string.module_base_server_error));
                        break;
                    default:
                        ToastUtil.toast(activity, activity.getResources().getString(R.string.module_base_unknown_error));
                        break;
                }
            }
        });
    }

    public void toastApiResult(final Activity activity, final String msg) {
        // A null or empty message falls back to the generic success text.
        if (StringUtil.isEmptyOrNull(msg)) {
            toastOnUi(activity, activity.getResources().getString(R.string.module_base_api_success));
        } else {
            toastOnUi(activity, msg);
        }
    }

    public void toastOnUi(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toast(activity, msg);
            }
        });
    }


    /**
     * The toast is posted to the UI thread after a one-second delay, without blocking that
     * thread.
     */
    public void toastDelayed(final Activity activity, final String msg) {
        // A new Handler bound to the main looper lets this method be called from any thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toast(activity, msg);
            }
        }, 1000);
    }

    public void toastJsonError(final Activity activity) {
        toastOnUi(activity, activity.getResources().getString(R.string.module_base_json_exception));
    }


    public void toastApiError(final Activity activity, final String msg) {
        // A null or empty message falls back to the generic API error text.
        if (StringUtil.isEmptyOrNull(msg)) {
            toastOnUi(activity, activity.getResources().getString(R.string.module_base_api_error));
        } else {
            toastOnUi(activity, msg);
        }
    }

    public void toastNetError(final Activity activity) {
        toastOnUi(activity, activity.getResources().getString(R.string.module_base_net_exception));
    }

    public static void handleClickPush(Context context, EventChannel.EventSink listener) {
        // Reads the saved click record; any key the record lacks reads as null below.
        HashMap<String, String> map = SaveCache.getClickPushMsg(App.getInstance());
        String toUser = map.get("to_user");
        String pushType = map.get("push_type");
        String flutterUrl = map.get("flutter_url");
        String flutterId = map.get("flutter_id");
        String targetId = map.get("USERID");
        String targetNickName = map.get("NICKNAME");
        // The record is acted on only when to_user is non-empty and equals the current user's id
        // and a push type is set. Otherwise the method returns and the record stays saved for a
        // later call.
        if (StringUtil.isEmptyOrNull(toUser)) {
            return;
        }
        if (!toUser.equals(UserCache.getInstance().getCache().userid)) {
            return;
        }
        if (StringUtil.isEmptyOrNull(pushType)) {
            return;
        }
        // Push types other than the two handled below leave the saved record in place.
        switch (pushType) {
            case Constants.toFlutterAction:
                // A Flutter push reaches Flutter only through a non-null sink, as a map with
                // action native_push and the route details. The record is cleared even when the
                // sink is null, so that push is dropped.
                if (listener != null) {
                    Map<String, Object> flutterMap = new HashMap<>();
                    flutterMap.put("action", "native_push");
                    flutterMap.put("flutter_url", flutterUrl);
                    flutterMap.put("flutter_id", flutterId);
                    listener.success(flutterMap);
                    LogUtil.log("flutter..." + flutterMap);
                }
                SaveCache.saveClickPushMsg(App.getInstance(), null);
                break;
            case Constants.toChatAction:
                // The chat screen opens only with a non-empty target id; the record is cleared
                // either way.
                if (!StringUtil.isEmptyOrNull(targetId)) {
                    Intent intent = new Intent();
                    intent.putExtra("USERID", targetId);
                    intent.putExtra("NICKNAME", targetNickName);
                    ChatActivity.start(context, intent);
                }
                SaveCache.saveClickPushMsg(App.getInstance(), null);
                break;
        }


    }
}
