/*
 * Keeps the chat layout in step with the soft keyboard. The fragment's bottom margin follows the
 * reported keyboard height, and the gift icon is hidden while the keyboard is up.
 */
package com.bratetix.commonapp.module.message.chat;

import android.view.View;

import com.bratetix.commonapp.widget.view.edit.KeyboardListener;

class InputPanelListener extends KeyboardListener {

    final ChatFragment fragment;

    InputPanelListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHidden() {
        super.onKeyboardHidden();
        fragment.adjustBottomMargin(0);
        if (fragment.giftIcon != null) {
            fragment.giftIcon.setVisibility(View.VISIBLE);
        }

        // emojiOpened holds back the emoticon panel until the keyboard is hidden. Clearing the
        // flag means the panel opens only once per request.
        if (fragment.emojiOpened) {
            fragment.showEmoticonPanel();
            fragment.emojiOpened = false;
        }
    }

    @Override
    public void onKeyboardShown(int h) {
        super.onKeyboardShown(h);
        if (fragment.giftIcon != null) {
            fragment.giftIcon.setVisibility(View.INVISIBLE);
        }
        fragment.adjustBottomMargin(h);
    }
}
