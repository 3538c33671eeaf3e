package com.bratetix.commonapp.module.message.chat;

import java.io.Serializable;

/**
 * The user tapped the red packet hongbaoId to take it.
 */
public class TakeHongBaoData implements Serializable {
    /**
     * Id of the tapped red packet the user asks to take.
     */
    public String hongbaoId;
}
