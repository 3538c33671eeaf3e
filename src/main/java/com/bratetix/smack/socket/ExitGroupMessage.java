/*
 * setGroups fills the group ids, and toString turns both fields into the JSON frame with Gson.
 */
package com.bratetix.smack.socket;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Socket frame {"action":"exitgroup","groups":[...]} that leaves the given groups.
 */
public class ExitGroupMessage implements Serializable {
    public String action = "exitgroup";
    public String[] groups;

    public void setGroups(String... groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        // A null groups field is left out of the JSON.
        return new Gson().toJson(this);
    }
}
