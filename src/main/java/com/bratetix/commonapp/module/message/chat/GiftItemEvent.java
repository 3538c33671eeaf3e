package com.bratetix.commonapp.module.message.chat;

import java.io.Serializable;

/**
 * The user tapped the gift giftId in the chat.
 */
public class GiftItemEvent implements Serializable {
    /**
     * Id of the tapped gift, as the chat row holds it.
     */
    public String giftId;
}
