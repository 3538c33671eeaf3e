package com.bratetix.commonapp.pojo.emoticon;

import com.bratetix.commonapp.module.message.chat.emoji.PlistQqEmojiInfo;

import java.io.Serializable;

/**
 * A QQ emoji was tapped; its text code (emojiV) goes into the input.
 */
public class EmojiClickEvent implements Serializable {
    /**
     * Carries the whole emoji info, not only its text code.
     */
    public PlistQqEmojiInfo plistQqEmojiInfo;
}
