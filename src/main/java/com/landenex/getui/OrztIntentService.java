/*
 * Receives Getui callbacks and routes them either into the Unity layer or into the system
 * notification tray. A transparent message payload is decoded to text. If the app is in the
 * foreground, the text goes straight to the Unity object ORZObject; otherwise showNotification
 * parses it as GeTuiData JSON and posts a notification. Each new client id is also forwarded to
 * Unity. A posted notification carries click and delete PendingIntents aimed at
 * NotificationBroadcastReceiver, which cancels it by the same id and, on a click, replays the
 * payload to Unity.
 */
package com.landenex.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.bathH.R;
import com.landenex.mode.GeTuiData;
import com.landenex.utils.AppUtils;
import com.unity3d.player.UnityPlayer;

public class OrztIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {
        Log.i("getui","onReceiveServicePid>>" + i);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        if(payload == null){
            Log.e("getui", "receiver payload = null");
        }else{
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.i("getui", "receiver payload = " + data);

            // Foreground state alone decides between direct Unity delivery and a notification.
            boolean bRunning = AppUtils.isRunningForeground(context);
            if (bRunning) {
                Log.i("getui","running");
                UnityPlayer.UnitySendMessage("ORZObject", "KOnGetuiMessage", data);
            }else{
                Log.i("getui","not running");
                // Uses the activity rather than the callback's context, so this path depends on
                // ORZActivity.getActivity() still returning one.
                showNotification(ORZActivity.getActivity(),data);
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.i("getui","onReceiveClientId -> clientid = " + s);
        // Unity receives the id from this callback as well as from GetuiManager.getClientid.
        UnityPlayer.UnitySendMessage("ORZObject", "KOnGetuiClientID", s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Log.i("getui","onReceiveOnlineState>>" + b);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.i("getui","onReceiveCommandResult>>" + gtCmdMessage.getPkgName());
    }

    public static void showNotification(Context context, String data){

        // The time truncated to int serves as both the notification id and the PendingIntent
        // request code. It can be negative, and two messages in the same millisecond share an id,
        // so the later notification replaces the earlier one.
        int type = (int) System.currentTimeMillis();
        Log.i("getui","showNotification:"+type);

        //感叹号替换为句号
        String newData = data.replace("!", "。");
        // The full-width mark is replaced too, and the result is used both for JSON parsing and as
        // the click payload.
        newData = newData.replace("！", "。");
        Log.i("getui","data:"+newData);
        Intent btnClickIntent = new Intent(context, NotificationBroadcastReceiver.class);
        btnClickIntent.setAction("notification_clicked");
        btnClickIntent.putExtra(NotificationBroadcastReceiver.TYPE,type);
        btnClickIntent.putExtra("data",newData);
        // A request code per notification keeps this PendingIntent from being merged with those of
        // earlier notifications; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent btnClickPendingIntent =
                PendingIntent.getBroadcast(context,type,btnClickIntent, PendingIntent.FLAG_ONE_SHOT);

        Intent btnCancelledIntent = new Intent(context, NotificationBroadcastReceiver.class);
        btnCancelledIntent.setAction("notification_cancelled");
        btnCancelledIntent.putExtra(NotificationBroadcastReceiver.TYPE,type);

        // It shares the request code with the click intent, but its action differs, so the system
        // keeps the two as separate PendingIntents.
        PendingIntent btnCancelledPendingIntent =
                PendingIntent.getBroadcast(context,type,btnCancelledIntent, PendingIntent.FLAG_ONE_SHOT);

        Notification notification;
        // Title and content are read from the payload JSON; content stays "" when absent and title
        // stays null, and malformed JSON throws here, so no notification is shown.
        GeTuiData d = new Gson().fromJson(newData, GeTuiData.class);
        // Used only on the pre-26 builder; on 26 and above, sound comes from the channel settings.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= 26) {
            // The channel id is the package name, so creating it on every call reuses the same
            // channel instead of adding another.
            manager.createNotificationChannel(new NotificationChannel(context.getPackageName(),"OrztIntentService", NotificationManager.IMPORTANCE_DEFAULT));
            notification = new Notification.Builder(context, context.getPackageName())
                    .setSmallIcon(R.drawable.icon) //设置图标
                    .setContentTitle(d.title) //设置标题
                    .setContentText(d.content)
                    .setContentIntent(btnClickPendingIntent)
                    .setDeleteIntent(btnCancelledPendingIntent)
                    .build();
        }else{
            // This builder takes no channel id, because channels do not exist below API 26.
            notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.icon) //设置图标
                    .setContentTitle(d.title) //设置标题
                    .setContentText(d.content)
                    .setSound(sound)
                    .setContentIntent(btnClickPendingIntent)
                    .setDeleteIntent(btnCancelledPendingIntent)
                    .build();
        }
        // This is the same id that NotificationBroadcastReceiver later passes to cancel.
        manager.notify(type,notification);

    }
}
