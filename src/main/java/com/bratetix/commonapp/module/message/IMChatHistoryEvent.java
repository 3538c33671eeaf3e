/*
 * Posted when a history request ends; hashCode carries the manager's msgType.
 */
package com.bratetix.commonapp.module.message;

import java.io.Serializable;

public class IMChatHistoryEvent implements Serializable {
    public int hashCode;

    public IMChatHistoryEvent(int hashCode) {
        this.hashCode = hashCode;
    }
}
