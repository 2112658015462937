/*
 * Stand-in for Getui's com.igexin.sdk.PushService, the long-running service that holds the connection to the
 * push server. Here the connection's state lives in PushManager; the service only stays started.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
