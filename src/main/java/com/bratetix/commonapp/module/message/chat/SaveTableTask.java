/*
 * Runnable that writes one ChatTable back through the fragment's chat manager DAO. It keeps a
 * reference to the row, so any change made to that object before run executes is also saved.
 */
package com.bratetix.commonapp.module.message.chat;

import com.bratetix.smack.db.table.ChatTable;

class SaveTableTask implements Runnable {
    final ChatFragment chatFragment;
    final ChatTable table;

    SaveTableTask(ChatFragment chatFragment, ChatTable table) {
        this.chatFragment = chatFragment;
        this.table = table;
    }

    @Override
    public void run() {
        chatFragment.chatManager.getChatDao().update(table);
    }
}
