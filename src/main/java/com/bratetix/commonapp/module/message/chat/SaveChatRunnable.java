/*
 * Runnable that writes the screenshot callback's changed ChatTable back through the chat DAO.
 * ScreenShotCallback runs it on its own thread.
 */
package com.bratetix.commonapp.module.message.chat;

class SaveChatRunnable implements Runnable {
    final ScreenShotCallback callback;

    SaveChatRunnable(ScreenShotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.chatFragment.chatManager.getChatDao().update(callback.table);
    }
}
