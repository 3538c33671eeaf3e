package com.bratetix.commonapp.module.message.chat.emoji;

import com.bratetix.commonapp.module.message.chat.adapter.ChatEmoticonAdapter;
import com.bratetix.commonapp.pojo.emoticon.EmojiClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A tapped QQ emoji of the page goes to the chat input as an EmojiClickEvent.
 */
class EmoticonClickCallback extends ChatEmoticonAdapter.EmojiClickListener {

    final EmoticonImgListFragment fragment;

    EmoticonClickCallback(EmoticonImgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiClick(PlistQqEmojiInfo info) {
        // Posted on the default bus, so every registered subscriber receives it, not only this
        // page's chat input.
        EmojiClickEvent event = new EmojiClickEvent();
        event.plistQqEmojiInfo = info;
        EventBus.getDefault().post(event);
    }
}
