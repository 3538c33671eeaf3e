package com.bratetix.commonapp.module.network;

/**
 * Which network is usable now, as the app service last saw it.
 */
public class NetWorkStatus {
    /**
     * Both can be false when no network is usable.
     */
    public boolean isWifiValied;
    public boolean is4GValied;
}
