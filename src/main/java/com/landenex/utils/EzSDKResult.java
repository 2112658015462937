/*
 * Forwards results from the native side to the Unity scene by calling UnityPlayer.UnitySendMessage
 * on the game object "ORZObject", where each static method targets one receiver method by name.
 * The payload is always a single string: int codes are sent as their decimal text, and strings are
 * passed through unchanged. sendStreamFlow is the only method that builds its payload, from
 * play-flow figures it reads back through SharedPreferenceUtil and packs into JSON. The class
 * holds no state, so calls are independent and can come in any order.
 */
package com.landenex.utils;

import android.content.Context;
import android.util.Log;

import com.landenex.ezviz.utils.SharedPreferenceUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class EzSDKResult {


    /**
     * Log tag used when sendStreamFlow logs the JSON it uploads.
     */
    public static final String TAG = "EzSDKResult";

    /**
     * The Unity receiver gets the code as text, so a code of 0 arrives as "0" and the C# side must
     * parse it back to a number.
     */
    public static void setDeviceNameResult(int code) {
        UnityPlayer.UnitySendMessage("ORZObject", "OnEZDeviceNameChanged", code + "");

    }

    public static void videoFlipResult(int code) {
        UnityPlayer.UnitySendMessage("ORZObject", "OnEZVideoFlip", code + "");
    }

    public static void captureCameraResult(int code, String msg) {//截图

        UnityPlayer.UnitySendMessage("ORZObject", "OnEZCaptureCamera", msg);
    }

    public static void deleteEZODeviceResult(int code) {
        UnityPlayer.UnitySendMessage("ORZObject", "OnDeleteEZODevice", code + "");
    }

    /**
     * The version-check message is forwarded as-is; note the receiver name starts with "K", unlike
     * the other "On..." receivers.
     */
    public static void checkVersionResult(String msg) {
        UnityPlayer.UnitySendMessage("ORZObject", "KOnCheckVersion", msg);
    }

    public static void probeDeviceInfoResult(String msg) {
        UnityPlayer.UnitySendMessage("ORZObject", "OnEZprobeDeviceInfo", msg);
    }

    public static void getDeviceInfoResult(String msg) {
        UnityPlayer.UnitySendMessage("ORZObject", "OnEZGetDeviceInfo", msg);
    }


    //开始设置
    public static void startConfigWifiResult(String msg) {
        UnityPlayer.UnitySendMessage("ORZObject", "startConfigWifiCallback", msg);
    }


    //实时流量
    public static void sendStreamFlow(Context context, String deviceID, int channel) {

        // Flow, start time and end time are read for the same device serial and channel, each
        // through its own SharedPreferenceUtil instance, so all three must have been stored under
        // that key pair.
        float realPlayFlow = new SharedPreferenceUtil(context).getRealplayStreamFlow(deviceID, channel);
        long starTime = new SharedPreferenceUtil(context).getRealPlayStartTime(deviceID, channel);
        long endTime = new SharedPreferenceUtil(context).getRealPlayEndTime(deviceID, channel);

        // 没有流量时不上报
        if(realPlayFlow <= 0)
            return;
        // Every field is stored as a string, so Unity gets for example
        // {"deviceSerial":"ABC","channelNo":"1","startTime":"1000","endTime":"2000","flowCount":"12.5"},
        // with the float flow 12.5 written as "12.5".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceSerial", deviceID + "");
            jsonObject.put("channelNo", channel + "");
            jsonObject.put("startTime", starTime + "");
            jsonObject.put("endTime", endTime + "");
            jsonObject.put("flowCount", realPlayFlow + "");
            Log.i(TAG,"上传流量--》"+jsonObject.toString());
            UnityPlayer.UnitySendMessage("ORZObject", "sendStreamFlow", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void jumpToCameraSetting(String id) {
        UnityPlayer.UnitySendMessage("ORZObject", "JumpToCameraSetting", id);
    }


    public static void takePhotoResult(String msg) {
        UnityPlayer.UnitySendMessage("ORZObject", "TakePhotoResult", msg);
    }

    public static void checkPayResult(int payResult) {
        UnityPlayer.UnitySendMessage("ORZObject", "CheckPayResult", payResult + "");
    }


    public static void getAreaIdReault(String areaMsg) {
        UnityPlayer.UnitySendMessage("ORZObject", "GetAreaIdReault", areaMsg);
    }


    public static void getOperatersReault(String operatersMsg) {
        UnityPlayer.UnitySendMessage("ORZObject", "GetOperatersReault", operatersMsg);
    }


    //公共SDK
    public static void manualMatchResult(String msg) {
        UnityPlayer.UnitySendMessage("ORZObject", "ManualMatchResult", msg);
    }

    public static void easyLinkSuccess(int caseType) {
        UnityPlayer.UnitySendMessage("ORZObject", "EasyLinkSuccess", caseType + "");
    }

    public static void easyLinkFail(int failType) {
        UnityPlayer.UnitySendMessage("ORZObject", "EasyLinkFail", failType + "");
    }

    public static void blueDevice(String serize) {
        UnityPlayer.UnitySendMessage("ORZObject", "ScanedBlueDevice", serize);
    }

    public static void blueScanOver() {
        // An empty string is passed because UnitySendMessage needs a string argument; the receiver
        // only learns that the Bluetooth scan ended.
        UnityPlayer.UnitySendMessage("ORZObject", "BlueScanOver", "");
    }

    //unity权限申请结果
    public static void permissionResult(int result) {
        UnityPlayer.UnitySendMessage("ORZObject", "PermissionResult", result + "");
    }

    /**
     * Concatenating with "" turns a null result into the text "null" instead of passing null to
     * Unity.
     */
    public static void permissionsResult(String result) {
        UnityPlayer.UnitySendMessage("ORZObject", "PermissionsResult", result + "");
    }


    /******************DuerOS*****************************/
    public static void duerBleDevice(String result) {
        UnityPlayer.UnitySendMessage("ORZObject", "DuerBleDevice", result);
    }

    public static void duerConfigSuc(String result) {
        UnityPlayer.UnitySendMessage("ORZObject", "DuerConfigSuc", result);
    }

    public static void duerConfigFail(String result) {
        UnityPlayer.UnitySendMessage("ORZObject", "DuerConfigFail", result);
    }


    //萤石云oauth认证成功
    public static void ezoOauthSuc(String result) {
        UnityPlayer.UnitySendMessage("ORZObject", "EzoOauthSuc", result);
    }

    public static void ezoLogOutSuc() {
        UnityPlayer.UnitySendMessage("ORZObject", "EzoLogOutSuc", "");
    }

    public static void ezoDeviceList(String result) {
        UnityPlayer.UnitySendMessage("ORZObject", "EzoDeviceList", result);
    }

    public static void setDefenceResult(int result) {
        UnityPlayer.UnitySendMessage("ORZObject", "OnDefenceResult", result + "");
    }

    public static void voiceRecoderEnd() {
        UnityPlayer.UnitySendMessage("ORZObject", "OnVoiceRecoderEnd", "");
    }


    /**
     * The height is sent as decimal text of the int given, for example 24 becomes "24".
     */
    public static void StatusBarHeight(int heightDP) {
        UnityPlayer.UnitySendMessage("ORZObject", "OnStatusBarHeight", heightDP + "");
    }


    /**
     * The int flag is sent as text, for example 1 becomes "1".
     */
    public static void hasNotch(int hasNoch) {
        UnityPlayer.UnitySendMessage("ORZObject", "hasNotch", hasNoch + "");

    }
}
