package com.bratetix.commonapp.module.message.chat.event;

import java.io.Serializable;

/**
 * A voice-call row was tapped in the chat page whose hashCode is idCode.
 */
public class VoiceCallData implements Serializable {
    /**
     * hashCode of the chat page where the voice-call row was tapped.
     */
    public int idCode;
}
