/*
 * Network callback that forwards both network-available and network-lost to
 * AppService.onNetworkChanged.
 */
package com.bratetix.commonapp.application;

import android.net.ConnectivityManager;
import android.net.Network;

import com.bratetix.commonapp.util.LogUtil;

class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    final AppService service;

    NetworkChangeCallback(AppService service) {
        this.service = service;
    }

    @Override
    public void onAvailable(Network network) {
        try {
            LogUtil.log("");
            // Exceptions from the handler are swallowed here and never reach the
            // ConnectivityManager callback.
            service.onNetworkChanged(network);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLost(Network network) {
        LogUtil.log("");
        try {
            service.onNetworkChanged(network);
        } catch (Exception e) {
        }
    }
}
