package com.bratetix.commonapp.module.message.chat.event;

import java.io.Serializable;

/**
 * The chat server refused a message; tip says why.
 */
public class SendFailEvent implements Serializable {
    /**
     * The reason text the chat server gave for refusing the message.
     */
    public String tip;
}
