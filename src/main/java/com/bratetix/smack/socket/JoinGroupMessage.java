package com.bratetix.smack.socket;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Socket frame {"action":"joingroup","groups":[...]} that subscribes to the given groups.
 */
public class JoinGroupMessage implements Serializable {
    public String action = "joingroup";
    /**
     * If left null, Gson omits the key. setGroups() with no arguments writes an empty array.
     */
    public String[] groups;

    public void setGroups(String... groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
