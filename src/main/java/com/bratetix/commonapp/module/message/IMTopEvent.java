/*
 * Event carrying an int hashCode tag, a peer id toid, and that peer's new isTop value.
 */
package com.bratetix.commonapp.module.message;

import java.io.Serializable;

public class IMTopEvent implements Serializable {
    public int hashCode;
    public String toid;
    public boolean isTop;

    public IMTopEvent(int hashCode, boolean isTop, String toid) {
        this.hashCode = hashCode;
        this.isTop = isTop;
        this.toid = toid;
    }
}
