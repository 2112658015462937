/*
 * Wraps the Getui PushManager singleton so callers can start, stop and query push without passing
 * a Context. Each method except init(Context) takes the application context from
 * ORZActivity.getActivity(), so that activity must exist before those calls are made. Both init
 * overloads register the same two classes: OrztPushService as the push service, and
 * OrztIntentService, which receives payloads and client ids. Later calls act on that same
 * PushManager instance, so init is expected to run first.
 */
package com.landenex.getui;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.landenex.SmartHomeNew.ORZActivity;

public class GetuiManager {

    /**
     * Created eagerly and public, so instance() only rebuilds it if something has set the field to
     * null.
     */
    public static GetuiManager _instance = new GetuiManager();
    public static GetuiManager instance(){
        if(_instance == null)_instance = new GetuiManager();
        return _instance;
    }


    public void init(){
        Log.d("getui","init");
        Context context = ORZActivity.getActivity().getApplicationContext();
        PushManager.getInstance().initialize(context,OrztPushService.class);
        PushManager.getInstance().registerPushIntentService(context,OrztIntentService.class);
    }

    /**
     * Takes the context directly, so it can run when ORZActivity.getActivity() has no activity to
     * supply.
     */
    public void init(Context context){
        Log.d("getui","init");
        PushManager.getInstance().initialize(context,OrztPushService.class);
        PushManager.getInstance().registerPushIntentService(context,OrztIntentService.class);
    }

    public void stopService(){
        Context context = ORZActivity.getActivity().getApplicationContext();
        PushManager.getInstance().stopService(context);
    }

    public void turnOnPush(){
        Context context = ORZActivity.getActivity().getApplicationContext();
        PushManager.getInstance().turnOnPush(context);
    }

    public void turnOffPush(){
        Context context = ORZActivity.getActivity().getApplicationContext();
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     * Passes the start hour and duration unit straight to the SDK and returns its boolean answer
     * unchanged.
     */
    public boolean setSilentTime(int startHour , int durUnit){
        Context context = ORZActivity.getActivity().getApplicationContext();
        return PushManager.getInstance().setSilentTime(context,startHour,durUnit);
    }

    public String getClientid(){
        Context context = ORZActivity.getActivity().getApplicationContext();
        return PushManager.getInstance().getClientid(context);
    }

    public boolean isPushTurnedOn(){
        Context context = ORZActivity.getActivity().getApplicationContext();
        return PushManager.getInstance().isPushTurnedOn(context);
    }

    public String getVersion(){
        Context context = ORZActivity.getActivity().getApplicationContext();
        return PushManager.getInstance().getVersion(context);
    }



}
