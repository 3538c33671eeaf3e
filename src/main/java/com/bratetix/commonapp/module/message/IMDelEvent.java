/*
 * Event carrying only an int hashCode tag and no other data.
 */
package com.bratetix.commonapp.module.message;

import java.io.Serializable;

public class IMDelEvent implements Serializable {
    public int hashCode;

    public IMDelEvent(int hashCode) {
        this.hashCode = hashCode;
    }
}
