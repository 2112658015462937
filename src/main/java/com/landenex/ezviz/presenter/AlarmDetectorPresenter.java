/*
 * Drives an alarm-detector screen. setDeviceInfo stores a device and pushes its defence state,
 * online status and detector list to the view. setDefence runs SetDefenceTask, which calls the SDK
 * on a background thread; on success it updates the stored device and pushes the state again, and
 * on failure it shows an error toast or hands off to session handling. setDeviceInfo must be
 * called before setDefence, because the task reads the stored device's serial.
 */
package com.landenex.ezviz.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.bathH.R;
import com.landenex.ezviz.utils.ActivityUtils;
import com.landenex.ezviz.view.AlarmDetectorView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZDetectorInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;

public class AlarmDetectorPresenter extends BasePresenter<AlarmDetectorView> {
    private String TAG = "AlarmDetectorPresenter";
    private EZDeviceInfo deviceInfo = null;
    ArrayList<EZDetectorInfo> detectors;
    public AlarmDetectorPresenter(Activity context, AlarmDetectorView view) {
        super(context, view);
    }

    public void setDeviceInfo(EZDeviceInfo deviceInfo){
        this.deviceInfo = deviceInfo;
        initDeviceInfo();
    }

    /**
     * Requires deviceInfo to be non-null; it is also called again after a successful defence
     * change to refresh the view.
     */
    private void initDeviceInfo() {
        int defence= deviceInfo.getDefence();
        view.setDefence(defence);
        int deviceStatus = deviceInfo.getStatus();
        view.setDeviceStatus(deviceStatus);
        // This cast requires the SDK's detector list to actually be an ArrayList.
        detectors = (ArrayList<EZDetectorInfo>)deviceInfo.getDetectorInfoList();
        Gson gson = new Gson();
        String json = gson.toJson(detectors);
        view.setDetectors(detectors);
    }

    public void setDefence(EZConstants.EZDefenceStatus defenceStatus){
        // A fresh task is created on each call, because an AsyncTask instance can only be executed
        // once.
        new SetDefenceTask().execute(defenceStatus);
    }

    public void jumpDetectorSetting(int index) {
    }
    private class SetDefenceTask extends AsyncTask< EZConstants.EZDefenceStatus, Void, Boolean>{
        /**
         * The code stays 0 unless a BaseException is caught; a failure that leaves it at 0 falls
         * through to the default toast.
         */
        private int mErrorCode = 0;
        /**
         * Kept as a field so onPostExecute, which runs on the main thread, can apply the same
         * status that was sent.
         */
        EZConstants.EZDefenceStatus defenceStatus;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(EZConstants.EZDefenceStatus... params) {
            try {
                defenceStatus = params[0];
                // Blocking network call, run on the worker thread. Its boolean result feeds
                // onPostExecute.
                return ORZActivity.getOpenSDK().setDefence(deviceInfo.getDeviceSerial(),defenceStatus);
            } catch (BaseException e) {
                // Assumes the exception's payload is an ErrorInfo, and takes its numeric errorCode
                // for the switch below.
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                LogUtil.debugLog(TAG,errorInfo.toString());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // The wait dialog is dismissed before branching, so it closes on both success and
                // failure.
                view.dismissWaitDialog();
                if(result){
                    // The local device is updated with the new status value instead of being
                    // re-fetched, then the view is refreshed from it.
                    deviceInfo.setDefence(defenceStatus.getStatus());
                    initDeviceInfo();
                }else{
                    switch (mErrorCode) {
                        // Codes 110002 and 120004 both go to the session handler with the host
                        // Activity; 120006 shows a network-failure message.
                        case 110002:
                        case 120004:
                            ActivityUtils.handleSessionException(context);
                            break;
                        case 120006:
                            view.showToast(R.string.encrypt_password_open_fail_networkexception);

                            break;
                        default:
                            view.showToast(R.string.detail_modify_fail);
                            break;
                    }
                }
            }
    }
}
