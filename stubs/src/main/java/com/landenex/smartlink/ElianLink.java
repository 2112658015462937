/*
 * Stand-in for the Elian smart-connection library (com.landenex.smartlink.ElianLink, a wrapper of the
 * vendor's native code that broadcasts Wi-Fi credentials to a device). A plain device-side stand-in:
 * no native library and no packets; it keeps what it was told and logs it, and returns at once.
 */
package com.landenex.smartlink;

import android.util.Log;

public class ElianLink {
    private static final String TAG = "ElianLink";

    private boolean sending;

    public static void LoadLib() {
        Log.i(TAG, "LoadLib");
    }

    public void InitSmartConnection(String target, String key, int sendV1, int sendV4, int sendV6) {
        Log.i(TAG, "InitSmartConnection v1=" + sendV1 + " v4=" + sendV4 + " v6=" + sendV6);
    }

    public void SetSendInterval(int oneInterval, int groupInterval) {
        Log.i(TAG, "SetSendInterval " + oneInterval + " " + groupInterval);
    }

    public void StartSmartConnection(String ssid, String password, String custom) {
        sending = true;
        Log.i(TAG, "StartSmartConnection ssid=" + ssid);
    }

    public void StopSmartConnection() {
        Log.i(TAG, "StopSmartConnection, was sending: " + sending);
        sending = false;
    }
}
