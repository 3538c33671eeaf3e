/*
 * ConversationsCallback posts it with total_unread, and with owner.msgType in hashCode.
 */
package com.bratetix.commonapp.module.message;

import java.io.Serializable;

public class TotalUnReadData implements Serializable {
    public int unread;
    public int hashCode;
}
