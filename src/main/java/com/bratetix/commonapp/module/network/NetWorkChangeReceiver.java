package com.bratetix.commonapp.module.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bratetix.commonbase.event.NetConnectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Connectivity broadcast (before API 24, registered by the app service): posts whether a network
 * is connected now as a NetConnectEvent.
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // The network must be both connected and available; an event is posted on every broadcast,
        // even when the state is unchanged.
        boolean connected = info != null && info.isConnected() && info.isAvailable();
        EventBus.getDefault().post(new NetConnectEvent(connected));
    }
}
