/*
 * Stand-in for Getui's push client, com.igexin.sdk.PushManager, together with its push server (not served here).
 * It keeps the client's state: the client id (given once at the first initialize, kept in the shared
 * preferences file "getui_client"), push on/off and the silent hours. initialize starts the app's push service;
 * registerPushIntentService starts the app's intent service with the client id. The push server's side is
 * transmit(payload): a pass-through message for this client, which goes to the intent service while the push
 * service runs and push is on.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final String VERSION = "1.0-standin";
    private static PushManager instance;

    private Context context;
    private Class<?> pushService;
    private Class<?> intentService;
    private boolean running;
    private boolean pushOn = true;
    // Silent hours apply to notifications the SDK itself shows; pass-through messages are not held back.
    private int silentBeginHour = -1;
    private int silentHours;

    public static synchronized PushManager getInstance() {
        if (instance == null) instance = new PushManager();
        return instance;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        this.context = context.getApplicationContext();
        SharedPreferences sp = prefs(context);
        if (sp.getString("cid", null) == null) {
            sp.edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        pushService = serviceClass;
        running = true;
        context.startService(new Intent(context, serviceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
        String cid = getClientid(context);
        if (cid != null) {
            context.startService(new Intent(context, serviceClass).putExtra(GTIntentService.EXTRA_CLIENT_ID, cid));
        }
    }

    public void stopService(Context context) {
        running = false;
        if (pushService != null) context.stopService(new Intent(context, pushService));
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    /** beginHour 0–23 and a length of 0–23 hours (0 ends the silent time); anything else is refused. */
    public boolean setSilentTime(Context context, int beginHour, int duration) {
        if (beginHour < 0 || beginHour > 23 || duration < 0 || duration > 23) return false;
        silentBeginHour = beginHour;
        silentHours = duration;
        return true;
    }

    /** null until the first initialize on this install. */
    public String getClientid(Context context) {
        return prefs(context).getString("cid", null);
    }

    public String getVersion(Context context) {
        return VERSION;
    }

    /** The push server's side: sends payload to this client; false when it is not delivered. */
    public boolean transmit(String payload) {
        if (!running || !pushOn || intentService == null) return false;
        context.startService(new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8)));
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui_client", Context.MODE_PRIVATE);
    }
}
