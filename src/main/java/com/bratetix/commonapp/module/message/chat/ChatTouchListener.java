/*
 * Closes any open chat input panel when the chat area is touched. It checks the more panel, the
 * emoticon panel and the general panel flag on the shared fragment separately, so several can
 * close on one touch.
 */
package com.bratetix.commonapp.module.message.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {

    final ChatFragment fragment;

    ChatTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // App可以在此处理触屏操作
        // 比如：隐藏某个面板、重置某些状态
        if (fragment.moreLayout.getVisibility() != View.GONE) {
            fragment.hideMorePanel();
        }
        if (fragment.emoticonShown) {
            fragment.hideEmoticonPanel();
        }
        if (fragment.panelOpen) {
            fragment.hidePanels();
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
