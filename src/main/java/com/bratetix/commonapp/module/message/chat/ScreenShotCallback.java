/*
 * Reacts to a screenshot taken while a chat row is shown. It marks the fragment, replaces that
 * row's text with a screenshot notice, saves the row on a new thread and posts an item refresh for
 * its list position at once. For a received row, it also sets the chat manager's screenshotId to
 * the row's picid and informType to "0", then calls resendLast.
 */
package com.bratetix.commonapp.module.message.chat;

import android.util.Log;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.util.ScreenShotHelper;
import com.bratetix.smack.db.table.ChatTable;

import org.greenrobot.eventbus.EventBus;

class ScreenShotCallback implements ScreenShotHelper.ScreenShotListener {

    final ChatFragment chatFragment;
    final ChatTable table;
    final int position;

    ScreenShotCallback(ChatFragment chatFragment, ChatTable table, int position) {
        this.chatFragment = chatFragment;
        this.table = table;
        this.position = position;
    }

    @Override
    public void onScreenShot(String string) {
        chatFragment.screenShotted = true;
        Log.d("ScreenShot...", chatFragment.screenShotted + "截屏..." + string);

        // Sent rows get their new text from buildScreenShotHint applied to the old text. Received
        // rows get two fixed string resources joined together, which discards the old text.
        if (table.issend) {
            table.text = chatFragment.buildScreenShotHint(table.text);
        } else {
            table.text = chatFragment.getResources().getString(R.string.screen_shot_hint_1) + chatFragment.getResources().getString(R
                    .string.screen_shot_hint_4);
        }
        table.isScreenshoted = true;
        new Thread(new SaveChatRunnable(this)).start();
        ChatFragment.NotifyItemEvent data = chatFragment.new NotifyItemEvent();
        data.position = position;
        EventBus.getDefault().post(data);
        if (!table.issend) {
            chatFragment.chatManager.screenshotId = table.picid;
            chatFragment.chatManager.informType = "0";
            chatFragment.chatManager.resendLast();
        }


    }
}
