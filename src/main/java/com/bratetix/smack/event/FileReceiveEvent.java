package com.bratetix.smack.event;

import java.io.Serializable;

/**
 * Posted when the attachment of a message from userid has been downloaded to the chat file dir.
 */
public class FileReceiveEvent implements Serializable {
    /**
     * The sender of the message whose attachment was downloaded.
     */
    public String userid;
}
