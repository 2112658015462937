/*
 * Converts between JSON text and Ezviz device beans, in both directions. On the parsing side,
 * parseJsonToEZDeviceList splits a JSON array into element strings and hands each one to
 * parseJsonToEZDeviceInfo, which fills an EZDeviceInfo1 by reflection and then sets the capability
 * fields and camera list explicitly. On the serializing side, the two list methods wrap per-device
 * converters that reflect a bean to JSON, add the capability flags, and attach camera arrays (plus
 * detector arrays for EZDeviceInfo). Every member is static and no state is shared; JSON errors
 * are printed rather than thrown, so callers get partial or empty results.
 */
package com.landenex.ezviz;

import android.util.Log;

import com.landenex.mode.EZDeviceInfo1;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDetectorInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ReflectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJsonUtils {
    public static final String TAG = "ParseJsonUtils";

    public static EZDeviceInfo1 parseJsonToEZDeviceInfo(String info) {
        EZDeviceInfo1 deviceInfo = new EZDeviceInfo1();
        try {
            JSONObject json = new JSONObject(info);
            // Reflection copies the fields whose names match JSON keys. The lines that follow then
            // set the fields that are read explicitly, overriding whatever reflection assigned.
            ReflectionUtils.convJSONToObject(json, deviceInfo);
            //设置特殊字段
            deviceInfo.setIsSupportTalk(json.getInt("isSupportTalk"));

            deviceInfo.isSupportPTZ = json.getBoolean("isSupportPTZ");
            deviceInfo.isSupportMirrorCenter = json.getBoolean("isSupportMirrorCenter");
            deviceInfo.isSupportZoom = json.getBoolean("isSupportZoom");
            deviceInfo.validateCode = json.getString("validateCode");

            // optJSONArray returns null when the key is absent or not an array, so a device
            // without cameras leaves the camera list unset instead of failing.
            JSONArray cameraInfos = json.optJSONArray("cameraInfo");
            if(cameraInfos!=null){
                ArrayList<EZCameraInfo> cameraList = new ArrayList<>();
                EZCameraInfo cameraInfo;
                int len = cameraInfos.length();
                for (int i = 0; i <len ; i++) {
                    cameraInfo = new EZCameraInfo();
                    ReflectionUtils.convJSONToObject(cameraInfos.getJSONObject(i), cameraInfo);
                    cameraList.add(cameraInfo);
                }
                deviceInfo.setCameraInfoList(cameraList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result is never null: on a parse failure, the partly populated object is still
        // returned.
        return deviceInfo;
    }

    public static ArrayList<EZDeviceInfo1> parseJsonToEZDeviceList(String info){
        ArrayList<EZDeviceInfo1> deviceInfos = new ArrayList<>();
        try {
            // If the outer text is not a valid JSON array, the exception is caught and an empty
            // list is returned.
            JSONArray jsonArray = new JSONArray(info);
            int len = jsonArray.length();
            Log.i(TAG, "EZDeviceInfoList..len>>"+len);
            for (int i = 0; i < len; i++) {
                // Each element is read as a string and re-parsed on its own. Per-device errors are
                // absorbed inside parseJsonToEZDeviceInfo, so one bad device does not stop the
                // loop.
                EZDeviceInfo1 device = parseJsonToEZDeviceInfo(jsonArray.getString(i));
                deviceInfos.add(device);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return deviceInfos;
    }


    /**
     * Catching Exception also covers a null list: the NPE is swallowed and "[]" is returned. A
     * failure part-way returns only the devices converted so far.
     */
    public static String parseEZDeviceInfoListToJson(List<EZDeviceInfo> deviceInfos) {
        JSONArray listArray = new JSONArray();
        try {
            for (EZDeviceInfo deviceInfo : deviceInfos) {
                JSONObject deviceJson = parseEZDeviceInfoToJson(deviceInfo);
                Log.i(TAG, "deviceInfo>>>>>" + deviceJson.toString());
                listArray.put(deviceJson);
            }
            Log.i(TAG, "deviceInfolist>>>>>" + listArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listArray.toString();
    }

    public static JSONObject parseEZDeviceInfoToJson(EZDeviceInfo deviceInfo) throws JSONException {
        JSONObject json = ReflectionUtils.convObjectToJSON(deviceInfo);
        json.put("isSupportPTZ", deviceInfo.isSupportPTZ());
        json.put("isSupportZoom", deviceInfo.isSupportZoom());
        json.put("isSupportMirrorCenter", deviceInfo.isSupportMirrorCenter());
        // The talk capability is written as its integer, which matches the getInt read in
        // parseJsonToEZDeviceInfo.
        json.put("isSupportTalk", deviceInfo.isSupportTalk().getCapability());
        json.remove("supportExtShort");
        List<EZDetectorInfo> detectorInfos = deviceInfo.getDetectorInfoList();
        List<EZCameraInfo> cameraInfos = deviceInfo.getCameraInfoList();
        // The cameraInfo key is only added for a non-empty list; an empty or null list omits it,
        // which the parser's optJSONArray tolerates.
        if (cameraInfos != null && cameraInfos.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (EZCameraInfo cameraInfo : cameraInfos) {
                JSONObject cameraJson = ReflectionUtils.convObjectToJSON(cameraInfo);
                Log.i(TAG, "cameraInfo>>>>>" + cameraJson.toString());
                jsonArray.put(cameraJson);
            }
            Log.i(TAG, "cameraInfoList>>>>" + jsonArray.toString());
            json.put("cameraInfo", jsonArray);
        }

        if (detectorInfos != null && detectorInfos.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (EZDetectorInfo detectorInfo : detectorInfos) {
                jsonArray.put(ReflectionUtils.convObjectToJSON(detectorInfo));
            }
            Log.i(TAG, "detectorInfoList>>>>" + jsonArray.toString());
            // Detectors go under the key ysDetectorScheme, not under a key matching the bean's
            // getter name.
            json.put("ysDetectorScheme", jsonArray);
        }
        return json;
    }

    /**
     * Same shape as parseEZDeviceInfoListToJson, but for EZDeviceInfo1: it returns "[]" for a null
     * or empty list, and on an exception only the devices converted so far.
     */
    public static String parseEZDeviceInfo1ListToJson(List<EZDeviceInfo1> deviceInfos) {
        JSONArray listArray = new JSONArray();
        try {
            for (EZDeviceInfo1 deviceInfo : deviceInfos) {
                JSONObject deviceJson = parseEZDeviceInfo1ToJson(deviceInfo);
                Log.i(TAG, "deviceInfo>>>>>" + deviceJson.toString());
                listArray.put(deviceJson);
            }
            Log.i(TAG, "deviceInfolist>>>>>" + listArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listArray.toString();
    }

    /**
     * Reads the public capability fields directly and writes isSupportTalk exactly as stored.
     * Unlike the EZDeviceInfo version, it adds no detector array.
     */
    public static JSONObject parseEZDeviceInfo1ToJson(EZDeviceInfo1 deviceInfo1) throws JSONException {
        JSONObject json = ReflectionUtils.convObjectToJSON(deviceInfo1);
        json.put("isSupportPTZ",deviceInfo1.isSupportPTZ);
        json.put("isSupportZoom",deviceInfo1.isSupportZoom);
        json.put("isSupportMirrorCenter",deviceInfo1.isSupportMirrorCenter);
        json.put("isSupportTalk",deviceInfo1.isSupportTalk);
        deviceInfo1.getDetectorInfoList();
        List<EZCameraInfo> cameraInfos =  deviceInfo1.getCameraInfoList();
        if(cameraInfos!=null && cameraInfos.size()>0){
            JSONArray jsonArray = new JSONArray();
            for (EZCameraInfo cameraInfo: cameraInfos
            ) {
                JSONObject cameraJson = ReflectionUtils.convObjectToJSON(cameraInfo);
                Log.i(TAG, "cameraInfo>>>>>"+cameraJson.toString());
                jsonArray.put(cameraJson);
            }
            Log.i(TAG, "cameraInfoList>>>>"+jsonArray.toString());
            json.put("cameraInfo",jsonArray);
        }

        return  json;
    }
}
