/*
 * Keeps a map from device serial to verify code in memory, in one lazily created instance for the
 * process. Every read and write is synchronized on that instance, and the codes are lost when the
 * process ends.
 */
package com.landenex.ezviz.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Verify codes the user entered, kept per device serial while the app runs.
 */
public class DataManager {
    private static DataManager mDataManager = null;

    private Map<String, String> mDeviceSerialVerifyCodeMap = new HashMap<String, String>();

    public static synchronized DataManager getInstance() {
        if (mDataManager == null) {
            mDataManager = new DataManager();
        }
        return mDataManager;
    }

    /**
     * Gives null for a serial that was never set.
     */
    public synchronized String getDeviceSerialVerifyCode(String deviceSerial) {
        return mDeviceSerialVerifyCodeMap.get(deviceSerial);
    }

    public synchronized void setDeviceSerialVerifyCode(String deviceSerial, String verifyCode) {
        // Setting a serial a second time replaces its earlier code.
        mDeviceSerialVerifyCodeMap.put(deviceSerial, verifyCode);
    }
}
