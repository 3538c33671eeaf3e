/*
 * Entry activity for Alibaba push SDK notifications that lead to Flutter pages. The data can
 * arrive as a JSON string in the intent's extraMap extra or through the SDK's notice-opened
 * callback. Either way, flutter_url, flutter_id and to_user are stored through SaveCache together
 * with a push type, and only then is another screen started and this one finished.
 */
package com.bratetix.jupeirenapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.bratetix.commonapp.cache.SaveCache;
import com.bratetix.commonapp.config.Constants;
import com.bratetix.commonapp.module.launcher.launch.LauncherActivity;

import java.util.HashMap;
import java.util.Map;

import lib.util.StringUtil;

import org.json.JSONObject;

public class MainActivity extends AndroidPopupActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String body = getIntent().getStringExtra("extraMap");
        if (!StringUtil.isEmptyOrNull(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                // optString returns an empty string for a missing key, so absent fields are stored
                // as empty values rather than null.
                String flutter_url = jsonObject.optString("flutter_url");//flutter页面
                String flutter_id = jsonObject.optString("flutter_id");
                String to_user = jsonObject.optString("to_user");

                HashMap<String, String> extraMap = new HashMap<>();
                extraMap.put("flutter_url", flutter_url);
                extraMap.put("flutter_id", flutter_id);
                extraMap.put("to_user", to_user);
                extraMap.put("push_type", Constants.toFlutterAction);
                SaveCache.saveClickPushMsg(getApplication(), extraMap);
                // This path opens the app's main activity directly, while the callback path goes
                // through the launcher. If the JSON fails to parse, the exception is swallowed,
                // nothing is saved and this activity is not finished.
                com.bratetix.commonapp.module.main.MainActivity.start(this,null);
                finish();
            } catch (Exception e) {
            }

        }
    }

    /**
     * 点击事件回调
     *
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.d("MainActivity...", "OnMiPushSysNoticeOpened, title: " + title
                + ", content: " + summary + ", extMap: " + extraMap);

        // Both flutter_url and flutter_id must be non-empty, or nothing is saved and the activity
        // stays open. A missing to_user is stored as null.
        if (!StringUtil.isEmptyOrNull(extraMap.get("flutter_url"))
                && !StringUtil.isEmptyOrNull(extraMap.get("flutter_id"))
        ) {

            /**
             * 判断跳转到flutter页面的时候,数据会填充在extraMap对象里面
             */

            HashMap<String, String> pushMsg = new HashMap<>();
            pushMsg.put("flutter_url", extraMap.get("flutter_url"));
            pushMsg.put("flutter_id", extraMap.get("flutter_id"));
            pushMsg.put("to_user", extraMap.get("to_user"));
            pushMsg.put("push_type", Constants.toFlutterAction);
            SaveCache.saveClickPushMsg(getApplication(), pushMsg);
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
