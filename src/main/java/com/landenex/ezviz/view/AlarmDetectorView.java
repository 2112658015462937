/*
 * Lists the calls a presenter makes on an alarm host screen: defence and device state, the
 * detector list, a wait dialog, and toasts by string resource id.
 */
package com.landenex.ezviz.view;

import com.videogo.openapi.bean.EZDetectorInfo;

import java.util.ArrayList;

/**
 * What AlarmDetectorPresenter calls on its alarm host screen.
 */
public interface AlarmDetectorView {
    void setDefence(int defence);

    void setDeviceStatus(int deviceStatus);

    void setDetectors(ArrayList<EZDetectorInfo> detectors);

    void showWaitDialog();

    void dismissWaitDialog();

    void showToast(int resId);
}
