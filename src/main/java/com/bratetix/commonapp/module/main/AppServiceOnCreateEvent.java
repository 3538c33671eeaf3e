/*
 * Empty marker event; when it arrives, MainActivity reconnects the chat socket.
 */
package com.bratetix.commonapp.module.main;

import java.io.Serializable;

public class AppServiceOnCreateEvent implements Serializable {
    public AppServiceOnCreateEvent() {
    }


}
