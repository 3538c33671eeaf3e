package com.bratetix.commonapp.module.setting.switchhelper;

/**
 * State of a settings switch, posted after the server answered (flipped back on failure).
 */
public class ProtectToggleData {
    /**
     * True when the protect switch is on after the server's answer.
     */
    public boolean isOn;
}
