/*
 * Carries whether the network connection is usable, together with an error tip for the user.
 */
package com.bratetix.commonbase.event;

import java.io.Serializable;

public class NetConnectEvent implements Serializable {
    public boolean isConnectOk;
    public String err_tip;

    /**
     * The tip is filled in here: empty when connected, otherwise a fixed unavailable-network
     * message. The two-argument form takes any tip.
     */
    public NetConnectEvent(boolean isConnectOk) {
        this.isConnectOk = isConnectOk;
        if (isConnectOk) {
            err_tip = "";
        } else {
            err_tip = "网络连接不可用";
        }
    }

    public NetConnectEvent(boolean isConnectOk, String err_tip) {
        this.isConnectOk = isConnectOk;
        this.err_tip = err_tip;
    }
}
