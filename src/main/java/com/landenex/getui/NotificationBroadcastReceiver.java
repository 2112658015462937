/*
 * Handles the broadcasts attached to notifications posted by OrztIntentService.showNotification.
 * Each intent carries the notification id under TYPE, and when that id is present the notification
 * is cancelled first. A click action stores the JSON payload in shared preferences, forwards it to
 * the Unity object ORZObject, and then starts the app's launch activity. A cancel action is only
 * logged.
 */
package com.landenex.getui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.landenex.ezviz.utils.SharedPreferenceUtil;
import com.landenex.utils.AppUtils;
import com.unity3d.player.UnityPlayer;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Extra key for the notification id; a missing extra is read back as -1.
     */
    public static final String TYPE = "type";
    public static final String TAG = "Notification";

    public NotificationBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG,"action："+action);

        // -1 means no id was sent, so a notification whose id happened to be -1 would not be
        // cancelled here.
        int type = intent.getIntExtra(TYPE,-1);
        if(type != -1){
            //关闭通知(type是通知的id)
            NotificationManager nm =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(type);

            Log.i(TAG,"closeNotification："+ type);
        }

        //通知点击
        if (action.equals("notification_clicked")) {
            String data = intent.getStringExtra("data");
            Log.i(TAG,"点击"+data);
            PackageManager pm = context.getPackageManager();
            Intent appStartIntent = pm.getLaunchIntentForPackage(AppUtils.getPackageName(context));

            // Without a launch intent for the package, the click is dropped after the cancel
            // above, and nothing is stored or sent.
            if (null != appStartIntent){
                // Keeps a copy in preferences as well as sending it to Unity, so the payload stays
                // readable after this broadcast ends.
                WriteGeTuiJsonToSharedPreference(context,data);

                UnityPlayer.UnitySendMessage("ORZObject", "KOnGetuiNotification", data);

                context.startActivity(appStartIntent);
            }

        }

        //通知删除
        if(action.equals("notification_cancelled")){
            Log.i(TAG,"删除");
        }
    }

    /**
     * Passes each clicked payload to SharedPreferenceUtil.setGeTuiJson.
     */
    private void WriteGeTuiJsonToSharedPreference(Context context, String data) {

        SharedPreferenceUtil sp = new SharedPreferenceUtil(context);
        sp.setGeTuiJson(data);

    }
}
