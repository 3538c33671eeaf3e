package com.bratetix.commonapp.module.message.chat;

import java.io.Serializable;

/**
 * Asks the open chat to drop its shown messages and delete the stored ones.
 */
public class ChatClearEvent implements Serializable {
}
