/*
 * Push notification entry for private chats. When the intent carries an extraMap string, the whole
 * intent is passed to the app's own chat activity. When the push SDK reports an opened notice with
 * a userid, that id, the notice title as nickname and to_user are saved with the chat push type,
 * and then the launcher starts. Each path finishes this activity once its data is found.
 */
package com.bratetix.jupeirenapp.module.message.chat;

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

public class ChatActivity extends AndroidPopupActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        /**
         * 判断跳转到私聊的时候,数据会填充在extraMap对象里面
         */
        String extraMap = intent.getStringExtra("extraMap");
        if (!StringUtil.isEmptyOrNull(extraMap)) {
            Log.d("ChatActivity...", "oncreate..." + extraMap);
            com.bratetix.commonapp.module.message.chat.ChatActivity.start(this, intent);
            finish();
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
        Log.d("ChatActivity...", "OnMiPushSysNoticeOpened, title: " + title
                + ", content: " + summary + ", extMap: " + extraMap);

        /**
         * 判断跳转到私聊的时候,数据会填充在extraMap对象里面
         */
        if (!StringUtil.isEmptyOrNull(extraMap.get("userid"))
        ) {

            HashMap<String, String> pushMsg = new HashMap<>();
            // Keys are renamed here: userid becomes USERID, and the notice title is stored under
            // NICKNAME.
            pushMsg.put("USERID", extraMap.get("userid"));
            pushMsg.put("NICKNAME", title);
            pushMsg.put("to_user", extraMap.get("to_user"));
            pushMsg.put("push_type", Constants.toChatAction);
            SaveCache.saveClickPushMsg(getApplication(), pushMsg);

            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
