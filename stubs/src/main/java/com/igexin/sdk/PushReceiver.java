/*
 * Stand-in for Getui's com.igexin.sdk.PushReceiver, which wakes the push service on system events (boot,
 * network, screen unlock). The stand-in's push service needs no waking, so it only receives.
 */
package com.igexin.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
