package com.bratetix.commonapp.module.message.chat.event;

import java.io.Serializable;

/**
 * The order shown with the chat was loaded.
 */
public class ChatOrderInfoData implements Serializable {
}
