package com.bratetix.smack.socket;

import java.io.Serializable;

/**
 * The "body" of a chat frame: the text shown for the message.
 */
public class ChatBody implements Serializable {
    public String content;
}
