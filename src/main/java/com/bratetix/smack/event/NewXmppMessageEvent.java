package com.bratetix.smack.event;

import java.io.Serializable;

/**
 * Posted after a message was stored for remoteid (the peer, or the group); messageType 1 tells the
 * open chat that the peer's name changed to newname.
 */
public class NewXmppMessageEvent implements Serializable {
    public String remoteid;
    public int messageType;
    public String newname;

    /**
     * messageType stays 0 and newname null; set both only for a name change.
     */
    public NewXmppMessageEvent(String remoteid) {
        this.remoteid = remoteid;
    }
}
