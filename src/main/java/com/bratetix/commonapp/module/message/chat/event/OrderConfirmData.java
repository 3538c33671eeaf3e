package com.bratetix.commonapp.module.message.chat.event;

import java.io.Serializable;

/**
 * The order shown with the chat changed state.
 */
public class OrderConfirmData implements Serializable {
}
