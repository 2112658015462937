package com.landenex.ezviz.view;

/**
 * What DeviceSettingPresenter calls on its device settings screen.
 */
public interface DeviceSettingView {
    void setDeviceName(String deviceName);

    /** Alarm hosts (category with "A1") get the raw defence value. */
    void setDefence(int defence);

    /** Other devices get true only for defence 1. */
    void setDefence(boolean isDefence);

    void setIsEncrypt(int encryptMode);

    void setDeviceVersion(String deviceVersion);

    /** The newest version is given only when an upgrade is needed, else null. */
    void setIsNeedUpgrade(boolean isNeedUpgrade, String newestVersion);

    void showWaitDialog();

    void dismissWaitDialog();

    void showToast(int resId);

    /** A failure message followed by the SDK error code. */
    void showToast(int resId, int errorCode);

    void showToast(String msg);
}
