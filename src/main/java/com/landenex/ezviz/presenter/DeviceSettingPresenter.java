/*
 * Drives a device-settings screen: it fills DeviceSettingView from a cached EZDeviceInfo, then
 * runs each remote action on its own AsyncTask through ORZActivity.getOpenSDK(). setDeviceInfo has
 * to come first, because every task reads the device serial from deviceInfo. The action tasks
 * share one shape: onPreExecute shows the wait dialog, doInBackground calls the SDK and turns a
 * BaseException into an error code, and onPostExecute hides the dialog and then either updates the
 * view and cache or maps the code to the session handler or a toast. The version task skips the
 * dialog and only reports session errors.
 */
package com.landenex.ezviz.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.bathH.R;
import com.landenex.ezviz.utils.ActivityUtils;
import com.landenex.ezviz.view.DeviceSettingView;
import com.landenex.mode.EZDeviceInfo1;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.util.LogUtil;
import com.videogo.util.ReflectionUtils;

import org.json.JSONObject;

public class DeviceSettingPresenter extends BasePresenter<DeviceSettingView> {
    private String TAG = "DeviceSettingPresenter";
    /**
     * Set only when setDeviceInfo receives an EZDeviceInfo1; for any other device type it stays
     * null and is still handed to setDeviceEncryptStatus.
     */
    private String mValidateCode;	//设备加密密码
    /**
     * Written on the background thread by GetDeviceVersionTask and read in initDeviceVersion,
     * which runs only after a successful fetch, so it is non-null whenever it is read.
     */
    private EZDeviceVersion deviceVersion = null;
    /**
     * Shared by every task; the defence and encryption tasks write the new state back here on
     * success, so later reads match the device.
     */
    private EZDeviceInfo deviceInfo = null;

    public DeviceSettingPresenter(Activity context, DeviceSettingView deviceSettingView) {
        super(context, deviceSettingView);
    }

    /**
     * Must run before any other public method, because every task reads deviceInfo. It refreshes
     * the view and starts a version fetch. A device as Unity hands it (EZDeviceInfo1) brings the
     * verify code that setEncrypt passes on.
     */
    public void setDeviceInfo(EZDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        if (deviceInfo instanceof EZDeviceInfo1) {
            mValidateCode = ((EZDeviceInfo1) deviceInfo).validateCode;
        }
        // The fields are assigned first because initDeviceInfo reads deviceInfo and starts a task
        // that uses its serial.
        initDeviceInfo();
    }

    private void initDeviceInfo() {
        view.setDeviceName(deviceInfo.getDeviceName());
        String category = deviceInfo.getCategory();

        int defence = deviceInfo.getDefence();
        // Devices whose category contains "A1" receive the raw defence int; all others get a
        // boolean. For example, a non-A1 device with defence 1 shows true, and one with 0 or 2
        // shows false.
        if (category.contains("A1")) {
            view.setDefence(defence);
        } else {
            view.setDefence(defence != 1 ? false : true);
        }

        int encryptMode = deviceInfo.getIsEncrypt();
        view.setIsEncrypt(encryptMode);

        view.setDeviceVersion(deviceInfo.getDeviceVersion());

        // The view already holds the cached version string; the fetched EZDeviceVersion only
        // drives the upgrade indicator once the task finishes.
        new GetDeviceVersionTask().execute();
    }

    /**
     * 控制器状态更新
     */
    private void initDeviceVersion() {
        // isNeedUpgrade 0 clears the indicator; any other value, e.g. 1, shows the indicator with
        // newestVer.
        int isNeedUpgrade = deviceVersion.getIsNeedUpgrade();
        String newestVer = deviceVersion.getNewestVersion();
        String upgradeDesc = deviceVersion.getUpgradeDesc();

        if (isNeedUpgrade == 0) {
            view.setIsNeedUpgrade(false, null);
        } else {
            view.setIsNeedUpgrade(true, newestVer);
        }
    }

    public void changeDefence(boolean isOpen) {
        // Each call builds a new task, since an AsyncTask instance can execute only once; the flag
        // arrives as params[0].
        new SetDefenceTask().execute(isOpen);
    }

    public void setEncrypt(boolean isEncrypt) {
        // Uses the verify code captured in setDeviceInfo, so that call must come first.
        new OpenEncryptTask().execute(isEncrypt);
    }

    public void controlVideoFlip() {
        new ControlVideoFlipTask().execute();
    }

    public void captureCamera() {
        new CaptureCameraTask().execute();
    }

    public void deleteDevice() {

    }

    /**
     * Runs without a wait dialog; on failure it reacts only to the two session codes and otherwise
     * leaves the view unchanged.
     */
    private class GetDeviceVersionTask extends AsyncTask<Void, Void, Boolean> {
        private int mErrorCode = 0;

        @Override
        protected Boolean doInBackground(Void... arg0) {
            try {
                // Assigns the outer deviceVersion field from the worker thread; AsyncTask makes
                // this write visible to onPostExecute.
                deviceVersion = ORZActivity.getOpenSDK().getDeviceVersion(deviceInfo.getDeviceSerial());
                Gson gson = new Gson();
                String ss = gson.toJson(deviceVersion);

                // The SDK object is converted to JSON only to log it.
                JSONObject deviceVersionJson = ReflectionUtils.convObjectToJSON(deviceVersion);
                Log.i(TAG, "GetDeviceVersionTask>>>>>>" + deviceVersionJson.toString());

                return true;
            } catch (BaseException e) {
                // The error code comes from the exception's attached ErrorInfo; mErrorCode stays 0
                // on success.
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                LogUtil.debugLog(TAG, errorInfo.toString());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                initDeviceVersion();
            } else {
                if (mErrorCode == 110002
                        || mErrorCode == 120004) {
                    ActivityUtils.handleSessionException(context);
                }
            }
        }
    }

    private class SetDefenceTask extends AsyncTask<Boolean, Void, Boolean> {
        /**
         * Keeps the requested state so onPostExecute can write it back into deviceInfo.
         */
        boolean bSetDefence = false;
        private int mErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            bSetDefence = params[0];
            try {
                // The SDK's boolean is returned as is, so a false without an exception also
                // reaches the failure branch with mErrorCode still 0 and shows the generic toast
                // with code 0.
                return ORZActivity.getOpenSDK().setDefence(deviceInfo.getDeviceSerial(),
                        bSetDefence ? EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN : EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE);
            } catch (BaseException e) {
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                LogUtil.debugLog(TAG, errorInfo.toString());
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            view.dismissWaitDialog();
            if (result) {
                // true is stored as 1 and false as 0, matching the int that initDeviceInfo reads.
                deviceInfo.setDefence(bSetDefence ? 1 : 0);
            } else {
                // 110002 and 120004 go to the session handler, 120006 shows the network-exception
                // string, and any other code is formatted into the failure string.
                if (mErrorCode == 110002
                        || mErrorCode == 120004) {
                    ActivityUtils.handleSessionException(context);
                } else if (mErrorCode == 120006) {
                    view.showToast(R.string.encrypt_password_open_fail_networkexception);
                } else {
                    view.showToast(R.string.encrypt_password_open_fail, mErrorCode);
                }
            }
        }
    }

    private class OpenEncryptTask extends AsyncTask<Boolean, Void, Boolean> {
        private int mErrorCode = 0;
        private boolean bAction;
        private Dialog mWaitDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            bAction = params[0];
            try {
                // The call returns nothing, so getting past it counts as success.
                ORZActivity.getOpenSDK().setDeviceEncryptStatus(deviceInfo.getDeviceSerial(), mValidateCode, bAction);
                return true;
            } catch (BaseException e) {
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                LogUtil.debugLog(TAG, errorInfo.toString());
                LogUtil.errorLog(TAG, "error description: " + e.getMessage());
            }
            // Reached only through the catch block.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            view.dismissWaitDialog();
            if (result) {
                view.showToast(R.string.encrypt_password_open_success);
                // Updates the cached flag only after the SDK call succeeds, so a failed toggle
                // leaves the cache as it was.
                deviceInfo.setIsEncrypt(bAction ? 1 : 0);
            } else {
                if (mErrorCode == 110002
                        || mErrorCode == 120004) {
                    ActivityUtils.handleSessionException(context);
                } else if (mErrorCode == 120006) {
                    view.showToast(R.string.encrypt_password_open_fail_networkexception);
                } else {
                    view.showToast(R.string.encrypt_password_open_fail, mErrorCode);
                }
            }
        }
    }

    // 摄像机画面翻转
    private class ControlVideoFlipTask extends AsyncTask<Void, Void, Boolean> {
        private int mErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // The flip targets the first camera in the device's list, so that list must
                // contain at least one camera.
                ORZActivity.getOpenSDK().controlVideoFlip(deviceInfo.getDeviceSerial(),
                        deviceInfo.getCameraInfoList().get(0).getCameraNo(),
                        EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip);
                return true;
            } catch (BaseException e) {
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                LogUtil.debugLog(TAG, errorInfo.toString());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            view.dismissWaitDialog();
            if (result) {
                view.showToast(R.string.set_ptz_flip_success);
            } else {
                if (mErrorCode == 110002
                        || mErrorCode == 120004) {
                    ActivityUtils.handleSessionException(context);
                } else if (mErrorCode == 120006) {
                    view.showToast(R.string.encrypt_password_open_fail_networkexception);
                } else {
                    // Unlike the defence and encryption tasks, this toast does not include the
                    // error code.
                    view.showToast(R.string.set_ptz_flip_fail);
                }
            }
        }
    }

    // 远程抓拍图片
    private class CaptureCameraTask extends AsyncTask<Void, Void, Boolean> {
        private int mErrorCode = 0;
        /**
         * Empty until the SDK returns the capture URL; on failure it is not shown.
         */
        String imgUrl = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                imgUrl = ORZActivity.getOpenSDK().captureCamera(deviceInfo.getDeviceSerial(),
                        deviceInfo.getCameraInfoList().get(0).getCameraNo());
                return true;
            } catch (BaseException e) {
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                LogUtil.debugLog(TAG, errorInfo.toString());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            view.dismissWaitDialog();
            if (result) {
                // The returned URL is both shown to the user and logged.
                view.showToast("imgURL：" + imgUrl);
                LogUtil.i(TAG, "imgURL：" + imgUrl);
            } else {
                if (mErrorCode == 110002
                        || mErrorCode == 120004) {
                    ActivityUtils.handleSessionException(context);
                } else if (mErrorCode == 120006) {
                    view.showToast(R.string.encrypt_password_open_fail_networkexception);
                } else {
                    view.showToast(R.string.get_device_picture_fail);
                }
            }
        }
    }

    // region 设置设备名
    private class SetDeviceNameTask extends AsyncTask<String, Void, Boolean> {
        private int mErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The new name has to be passed to execute as the first argument.
                String newDeviceName = params[0];
                // As in SetDefenceTask, a false return with no exception ends with mErrorCode 0
                // and the generic failure toast.
                return ORZActivity.getOpenSDK().setDeviceName(deviceInfo.getDeviceSerial(), newDeviceName);
            } catch (BaseException e) {
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                LogUtil.debugLog(TAG, errorInfo.toString());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            view.dismissWaitDialog();
            if (result) {
                view.showToast(R.string.detail_modify_success);
            } else {
                if (mErrorCode == 110002
                        || mErrorCode == 120004) {
                    ActivityUtils.handleSessionException(context);
                } else if (mErrorCode == 120006) {
                    view.showToast(R.string.encrypt_password_open_fail_networkexception);
                } else {
                    view.showToast(R.string.detail_modify_fail);
                }
            }
        }
    }

    // endregion

    // region 手动升级
    private class UpgradeDeviceTask extends AsyncTask<Void, Void, Boolean> {
        boolean bSetDefence = false;
        private int mErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // upgradeDevice returns nothing; success means no exception was thrown.
                ORZActivity.getOpenSDK().upgradeDevice(deviceInfo.getDeviceSerial());
                return true;
            } catch (BaseException e) {
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                LogUtil.debugLog(TAG, errorInfo.toString());
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            view.dismissWaitDialog();
            if (result) {
                // Uses literal text rather than a string resource, unlike the other tasks.
                view.showToast("升级成功");
            } else {
                if (mErrorCode == 110002
                        || mErrorCode == 120004) {
                    ActivityUtils.handleSessionException(context);
                } else if (mErrorCode == 120006) {
                    view.showToast(R.string.encrypt_password_open_fail_networkexception);
                } else {
                    view.showToast("升级失败");
                }
            }
        }
    }

}
