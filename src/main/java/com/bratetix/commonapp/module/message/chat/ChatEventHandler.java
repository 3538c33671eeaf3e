/*
 * Default event hooks where onEvent does nothing and onEventFiltered returns false for every type.
 */
package com.bratetix.commonapp.module.message.chat;

public class ChatEventHandler {

    public void onEvent() {
    }

    public boolean onEventFiltered(int type) {
        return false;
    }
}
