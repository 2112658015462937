/*
 * Handles the Ezviz SDK's OAuth-success broadcast. It reads the access token the SDK now holds,
 * sets that token back into the SDK, and passes the token string to EzSDKResult.
 */
package com.landenex.ezviz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.landenex.utils.EzSDKResult;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAccessToken;

public class EzvizBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "EzvizBroadcastReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action string is acted on; any other action falls through and the broadcast is
        // ignored.
        if(intent.getAction().equals("com.videogo.action.OAUTH_SUCCESS_ACTION")){
            Log.i(TAG, "onReceive: OAUTH_SUCCESS_ACTION");
            EZAccessToken ezAccessToken = EZOpenSDK.getInstance().getEZAccessToken();
            EZOpenSDK.getInstance().setAccessToken(ezAccessToken.getAccessToken());
            EzSDKResult.ezoOauthSuc(ezAccessToken.getAccessToken());
        }
    }



}
