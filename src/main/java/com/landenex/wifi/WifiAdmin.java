/*
 * Gives one shared object for reading Wi-Fi state and for adding and joining a network. instance()
 * builds it from ORZActivity's application context and builds a new one only when that context
 * object changes. Each query reads live values from the system services.
 */
package com.landenex.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import com.landenex.SmartHomeNew.ORZActivity;

/**
 * Wi-Fi state and joining a network for device provisioning, on the system's WifiManager and
 * ConnectivityManager of the running app.
 */
public class WifiAdmin {

    public static final String TAG = "WifiAdmin";

    private static WifiAdmin instance;

    private final Context context;
    private final WifiManager mWifiManager;
    private final ConnectivityManager mConnectivityManager;

    public static WifiAdmin instance() {
        // ORZActivity.getActivity() has to return an activity here, because its application
        // context is read at once.
        Context context = ORZActivity.getActivity().getApplicationContext();
        // Compared by identity, so a new object is built only when the application context is a
        // different object from the cached one.
        if (instance == null || instance.context != context) {
            instance = new WifiAdmin(context);
        }
        return instance;
    }

    private WifiAdmin(Context context) {
        this.context = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isWifiConnected() {
        NetworkInfo wifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo gives null when the device has no Wi-Fi network type, and that counts as
        // not connected.
        return wifi != null && wifi.isConnected();
    }

    //网关地址，如 192.168.1.1
    public String getServerIPAddress() {
        // The gateway comes as a packed int, and formatIpAddress writes it as a dotted quad.
        return Formatter.formatIpAddress(mWifiManager.getDhcpInfo().gateway);
    }

    //当前连接的频率(MHz)
    public int getWifiFrequency() {
        // For example, 2412 is 2.4 GHz channel 1 and 5180 is 5 GHz channel 36, so callers can tell
        // the band.
        return mWifiManager.getConnectionInfo().getFrequency();
    }

    /**
     * mode: 1 open network, 2 WEP, 3 WPA/WPA2.
     */
    public boolean connectWifi(String ssid, String pwd, int mode) {
        WifiConfiguration config = new WifiConfiguration();
        // Double quotes mark the SSID as ASCII text; without them it would be read as hex.
        config.SSID = "\"" + ssid + "\"";
        if (mode == 1) {
            // An open network uses no key management.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (mode == 2) {
            // The WEP key goes in slot 0, quoted as ASCII text; both open and shared
            // authentication are allowed.
            config.wepKeys[0] = "\"" + pwd + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        int netId = mWifiManager.addNetwork(config);
        Log.i(TAG, "addNetwork " + ssid + " mode=" + mode + " netId=" + netId);
        // -1 means addNetwork refused the configuration. enableNetwork with true disables the
        // other configured networks, so the device tries only this one. Its result shows only that
        // the request was accepted, not that the device connected.
        return netId != -1 && mWifiManager.enableNetwork(netId, true);
    }
}
