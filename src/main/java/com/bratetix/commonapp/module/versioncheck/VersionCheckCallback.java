/*
 * Turns the version check answer into one VersionCheckStatus. It stores that status on the helper
 * with setStatus, then posts the same object on the default EventBus. This happens on every path,
 * failure included.
 */
package com.bratetix.commonapp.module.versioncheck;

import com.bratetix.commonapp.config.ApiUrl;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.util.StringUtil;

/**
 * 版本检查的回复：版本号大于当前版本时发出“有新版本”（2），否则“已是最新”（3），失败为 1
 */
class VersionCheckCallback extends HttpCallback {
    final VersionCheckHelper helper;

    VersionCheckCallback(VersionCheckHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String body) {
        // Starting at 1 means a non-codeOk answer also ends as 1.
        VersionCheckStatus result = new VersionCheckStatus(1);
        try {
            JSONObject json = new JSONObject(body);
            if (ApiUrl.codeOk.equals(json.optString("api_code"))) {
                // A missing version_code becomes 0, and a non-number such as "1.2" throws and ends
                // as 1. Example: " 12 " trims to 12. With a current code of 11 and a non-empty url
                // this gives 2; with an empty url it gives 3.
                int versionCode = Integer.parseInt(json.optString("version_code", "0").trim());
                String url = json.optString("url");
                if (versionCode > helper.getCurrentVersionCode() && !StringUtil.isEmptyOrNull(url)) {
                    result.status = 2;
                    result.version = json.optString("version");
                    result.url = url;
                    result.content = json.optString("content");
                    // Only the exact string "1" counts as forced; any other value, or none, is
                    // false.
                    result.force = "1".equals(json.optString("force"));
                } else {
                    result.status = 3;
                }
            }
        } catch (Exception e) {
            result.status = 1;
        }
        helper.setStatus(result);
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        VersionCheckStatus result = new VersionCheckStatus(1);
        helper.setStatus(result);
        EventBus.getDefault().post(result);
    }
}
