/*
 * Broadcast receiver whose static listener list and receiver slot are shared by all instances and
 * reachable without one.
 */
package com.talleto.wifi.heart.partner.wificore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class WiFiConnectReceiver extends BroadcastReceiver {

    public static ArrayList<Object> connectListeners = new ArrayList<>();
    public static BroadcastReceiver receiver;

    public WiFiConnectReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
