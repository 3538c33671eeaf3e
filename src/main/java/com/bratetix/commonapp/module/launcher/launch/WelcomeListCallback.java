/*
 * Collects the image addresses from a welcome list answer. A list, possibly empty, is always
 * handed to onWelcomeLoaded on the UI thread.
 */
package com.bratetix.commonapp.module.launcher.launch;

import com.bratetix.commonapp.config.ApiUrl;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.util.StringUtil;

/**
 * 欢迎图列表（data 里每项的 img），交给启动页；失败或没有图片时为空
 */
class WelcomeListCallback extends HttpCallback {
    final LauncherActivity activity;

    WelcomeListCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String body) {
        ArrayList<String> images = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(body);
            if (ApiUrl.codeOk.equals(json.optString("api_code"))) {
                JSONArray data = json.optJSONArray("data");
                // Example: data [{"img":"a"}, {}, 5] gives ["a"]. The empty object yields "" from
                // optString, and the number yields a null item; both are skipped.
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    String img = item == null ? null : item.optString("img");
                    if (!StringUtil.isEmptyOrNull(img)) {
                        images.add(img);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends in an empty list, the same as a refusal or a network failure, so
            // a partial list is never delivered.
            images.clear();
        }
        next(images);
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        next(new ArrayList<String>());
    }

    private void next(final ArrayList<String> images) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onWelcomeLoaded(images);
            }
        });
    }
}
