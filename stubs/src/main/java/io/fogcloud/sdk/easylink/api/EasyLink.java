/*
 * Stand-in for MXCHIP FogCloud's io.fogcloud.sdk.easylink.api.EasyLink (sends Wi-Fi credentials to a
 * device over the air). A plain device-side stand-in: it sends nothing and returns at once; start
 * answers onSuccess, or onFailure when the network name is empty; stop answers onSuccess.
 */
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

public class EasyLink {
    private static final String TAG = "EasyLink";

    private boolean sending;

    public EasyLink(Context context) {
    }

    public void startEasyLink(EasyLinkParams params, EasyLinkCallBack callback) {
        if (TextUtils.isEmpty(params.ssid)) {
            callback.onFailure(1, "ssid is empty");
            return;
        }
        sending = true;
        Log.i(TAG, "sending " + params.ssid + " for " + params.runSecond + " ms");
        callback.onSuccess(0, "EasyLink started");
    }

    public void stopEasyLink(EasyLinkCallBack callback) {
        Log.i(TAG, "stop, was sending: " + sending);
        sending = false;
        callback.onSuccess(0, "EasyLink stopped");
    }
}
