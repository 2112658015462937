package com.landenex.ezviz.utils;

import android.app.Activity;
import android.util.Log;

import com.videogo.openapi.EZOpenSDK;

/**
 * Handling of an ended Ezviz session: the access token is no longer valid, so the Ezviz login
 * page is opened again; its OAuth broadcast then brings the new token to Unity.
 */
public class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    public static void handleSessionException(Activity activity) {
        goToLoginAgain(activity);
    }

    public static void goToLoginAgain(Activity activity) {
        Log.i(TAG, "goToLoginAgain");
        EZOpenSDK.getInstance().openLoginPage();
    }
}
