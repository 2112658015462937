// Stand-in for the Ezviz open SDK's entry point (com.videogo.openapi.EZOpenSDK) and the Ezviz
// cloud behind it. It holds one cloud account in memory, loaded by initLib from account.json beside
// this class on the class path: the devices with their cameras, detectors, verify codes and
// firmware, and the devices the cloud knows that are in no account yet. Every call answers from
// that state and changes it. Calls need an access token issued by openLoginPage (else 110002); an
// unknown serial gives 400901, an offline device 400034, a wrong verify code 400036, an operation
// the device lacks 160001. openLoginPage stands in for the maker's sign-in page: it issues a token
// at once and sends the OAuth success broadcast. Wi-Fi configuration stands in for the device: it
// reports each EZWifiConfigStatus in order and brings the device online; a serial that the data
// does not hold, or an empty SSID, stops after the connecting status. It holds each player it
// created until releasePlayer frees it.
package com.videogo.openapi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDetectorInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.util.ReflectionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Unlike the Ezviz cloud, which keeps changes on its servers, every change here lives only in the
 * JSON held by this instance, so a later initLib, which builds a fresh instance from account.json,
 * or a restart of the app drops renames, deletions, upgrades and online states alike.
 */
public class EZOpenSDK {
    private static final String TAG = "EZOpenSDK";
    static final int ERROR_SESSION = 110002;
    static final int ERROR_NO_DEVICE = 400901;
    static final int ERROR_DEVICE_OFFLINE = 400034;
    static final int ERROR_VERIFY_CODE = 400036;
    static final int ERROR_NOT_SUPPORTED = 160001;

    private static EZOpenSDK instance;

    private final Application application;
    private final JSONArray devices;
    private final JSONArray unbound;
    private final Set<String> issuedTokens = new HashSet<>();
    private final Set<EZPlayer> players = new HashSet<>();
    private String accessToken;
    private int captures;
    private int configRun;

    private EZOpenSDK(Application application, JSONObject account) throws JSONException {
        this.application = application;
        devices = account.getJSONArray("devices");
        JSONArray others = account.optJSONArray("unbound");
        unbound = others != null ? others : new JSONArray();
        for (int i = 0; i < devices.length(); i++) {
            JSONObject device = devices.getJSONObject(i);
            JSONArray cameras = device.optJSONArray("cameras");
            for (int j = 0; cameras != null && j < cameras.length(); j++) {
                cameras.getJSONObject(j).put("deviceSerial", device.getString("deviceSerial"));
            }
        }
    }

    /** Loads the account afresh; false (and no instance) without an app key or account data. */
    public static boolean initLib(Application application, String appKey) {
        if (appKey == null || appKey.trim().isEmpty()) {
            Log.e(TAG, "initLib: no app key");
            return false;
        }
        try (InputStream in = EZOpenSDK.class.getResourceAsStream("account.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            instance = new EZOpenSDK(application, new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
            return true;
        } catch (IOException | JSONException | NullPointerException e) {
            Log.e(TAG, "initLib: account data not readable", e);
            return false;
        }
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    /**
     * Only logs the flag, whereas the Ezviz SDK turns its own log output on or off with it.
     */
    public static void showSDKLog(boolean show) {
        Log.i(TAG, "showSDKLog " + show);
    }

    /**
     * Only logs the flag; the Ezviz SDK switches P2P streaming with it, and nothing of the kind is
     * set up here.
     */
    public static void enableP2P(boolean enable) {
        Log.i(TAG, "enableP2P " + enable);
    }

    public synchronized void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public synchronized EZAccessToken getEZAccessToken() {
        return accessToken == null ? null : new EZAccessToken(accessToken);
    }

    /** The sign-in page: signs the account in at once and announces it. */
    public void openLoginPage() {
        synchronized (this) {
            accessToken = "at." + UUID.randomUUID().toString().replace("-", "");
            issuedTokens.add(accessToken);
        }
        application.sendBroadcast(new Intent("com.videogo.action.OAUTH_SUCCESS_ACTION"));
    }

    public synchronized void logout() {
        issuedTokens.remove(accessToken);
        accessToken = null;
    }

    public synchronized List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        checkSession();
        List<EZDeviceInfo> list = new ArrayList<>();
        for (int i = pageIndex * pageSize; i < devices.length() && i < (pageIndex + 1) * pageSize; i++) {
            list.add(bean(devices.optJSONObject(i)));
        }
        return list;
    }

    public synchronized EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        checkSession();
        return bean(find(deviceSerial));
    }

    public synchronized EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        checkSession();
        JSONObject known = lookUp(devices, deviceSerial);
        boolean added = known != null;
        if (!added) known = lookUp(unbound, deviceSerial);
        if (known == null) throw error(ERROR_NO_DEVICE, "设备不存在");
        JSONObject probe = new JSONObject();
        try {
            probe.put("deviceSerial", deviceSerial).put("category", known.optString("category"))
                    .put("status", known.optInt("status")).put("isAdded", added ? 1 : 0);
        } catch (JSONException e) {
            throw error(ERROR_NO_DEVICE, e.toString());
        }
        EZProbeDeviceInfo info = new EZProbeDeviceInfo();
        ReflectionUtils.convJSONToObject(probe, info);
        return info;
    }

    public synchronized boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus defence) throws BaseException {
        checkSession();
        put(online(deviceSerial), "defence", defence.getStatus());
        return true;
    }

    public synchronized boolean setDeviceName(String deviceSerial, String deviceName) throws BaseException {
        checkSession();
        put(find(deviceSerial), "deviceName", deviceName);
        return true;
    }

    /** The verify code on the device label is needed both to turn encryption on and off. */
    public synchronized boolean setDeviceEncryptStatus(String deviceSerial, String validateCode, boolean enable) throws BaseException {
        checkSession();
        JSONObject device = online(deviceSerial);
        if (!device.optString("validateCode").equals(validateCode)) throw error(ERROR_VERIFY_CODE, "验证码错误");
        put(device, "isEncrypt", enable ? 1 : 0);
        return true;
    }

    /** Takes a picture on the camera and stores it; gives the picture's URL. */
    public synchronized String captureCamera(String deviceSerial, int cameraNo) throws BaseException {
        checkSession();
        JSONObject camera = camera(online(deviceSerial), cameraNo);
        File dir = new File(application.getCacheDir(), "ezviz-capture");
        File file = new File(dir, deviceSerial + "_" + cameraNo + "_" + (++captures) + ".jpg");
        Bitmap picture = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        picture.eraseColor(camera.optBoolean("flip") ? Color.DKGRAY : Color.LTGRAY);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw error(ERROR_NOT_SUPPORTED, e.toString());
        } finally {
            picture.recycle();
        }
        // Gives a file URI under the app's cache directory, where the Ezviz cloud gives a web
        // address of the picture it stored.
        return Uri.fromFile(file).toString();
    }

    public synchronized boolean controlVideoFlip(String deviceSerial, int cameraNo, EZConstants.EZPTZDisplayCommand command) throws BaseException {
        checkSession();
        JSONObject camera = camera(online(deviceSerial), cameraNo);
        // The command argument is ignored: each call toggles the stored flip, which here only
        // shades later captureCamera pictures darker, while the Ezviz SDK sends the given display
        // command to the device.
        put(camera, "flip", !camera.optBoolean("flip"));
        return true;
    }

    /** START turns the camera by speed steps (pan left/right, tilt up/down); STOP holds it. */
    public synchronized boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                                           EZConstants.EZPTZAction action, int speed) throws BaseException {
        checkSession();
        JSONObject device = online(deviceSerial);
        JSONObject camera = camera(device, cameraNo);
        if (!bean(device).isSupportPTZ()) throw error(ERROR_NOT_SUPPORTED, "设备不支持云台控制");
        // The Ezviz SDK starts a turn that runs until STOP; here START moves the stored pan or
        // tilt by speed once, so two STARTs add up, and commands other than the four directions,
        // such as zoom, change nothing yet still return true.
        if (action == EZConstants.EZPTZAction.EZPTZActionSTART) {
            switch (command) {
                case EZPTZCommandLeft: put(camera, "pan", camera.optInt("pan") - speed); break;
                case EZPTZCommandRight: put(camera, "pan", camera.optInt("pan") + speed); break;
                case EZPTZCommandUp: put(camera, "tilt", camera.optInt("tilt") + speed); break;
                case EZPTZCommandDown: put(camera, "tilt", camera.optInt("tilt") - speed); break;
            }
        }
        return true;
    }

    public synchronized boolean deleteDevice(String deviceSerial) throws BaseException {
        checkSession();
        JSONObject device = find(deviceSerial);
        for (int i = 0; i < devices.length(); i++) {
            if (devices.optJSONObject(i) == device) devices.remove(i);
        }
        return true;
    }

    public synchronized EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        checkSession();
        JSONObject device = find(deviceSerial);
        JSONObject version = new JSONObject();
        try {
            version.put("currentVersion", device.optString("deviceVersion"))
                    .put("newestVersion", device.optString("newestVersion"))
                    .put("isNeedUpgrade", device.optString("deviceVersion").equals(device.optString("newestVersion")) ? 0 : 1)
                    .put("upgradeDesc", device.optString("upgradeDesc"));
        } catch (JSONException e) {
            throw error(ERROR_NO_DEVICE, e.toString());
        }
        EZDeviceVersion info = new EZDeviceVersion();
        ReflectionUtils.convJSONToObject(version, info);
        return info;
    }

    /** Installs the newest firmware the cloud offers. */
    public synchronized boolean upgradeDevice(String deviceSerial) throws BaseException {
        checkSession();
        JSONObject device = online(deviceSerial);
        // The new firmware is in place as soon as this returns, whereas an Ezviz device downloads
        // and installs it over time; getDeviceVersion then reports isNeedUpgrade 0, since it
        // compares the two version strings.
        put(device, "deviceVersion", device.optString("newestVersion"));
        return true;
    }

    public synchronized boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        checkSession();
        put(camera(online(deviceSerial), cameraNo), "videoLevel", videoLevel);
        return true;
    }

    public synchronized EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        EZPlayer player = new EZPlayer(this, deviceSerial, cameraNo);
        players.add(player);
        return player;
    }

    /** Stops the player and frees it: it sends no more messages. False for one not held. */
    public boolean releasePlayer(EZPlayer player) {
        synchronized (this) {
            if (!players.remove(player)) return false;
        }
        player.stopRealPlay();
        player.setHandler(null);
        return true;
    }

    /**
     * The device joins the Wi-Fi and reports each step; once registered it is online. A device the
     * cloud does not know, or an empty SSID, stops after connecting.
     */
    public boolean startConfigWifi(Context context, String ssid, String password, String deviceSerial,
                                   final EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        final int run;
        synchronized (this) {
            run = ++configRun;
        }
        new Thread(() -> {
            for (EZConstants.EZWifiConfigStatus status : EZConstants.EZWifiConfigStatus.values()) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (EZOpenSDK.this) {
                    if (run != configRun) return;
                    JSONObject device = lookUp(devices, deviceSerial);
                    if (device == null) device = lookUp(unbound, deviceSerial);
                    if (status != EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING
                            && (device == null || ssid == null || ssid.isEmpty())) return;
                    if (status == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) put(device, "status", 1);
                }
                callback.onStartConfigWifiCallback(status);
            }
        }, "EZConfigWifi").start();
        return true;
    }

    public synchronized void stopConfigWiFi() {
        configRun++;
    }

    /** For EZPlayer: the account's device, or null. */
    synchronized EZDeviceInfo device(String deviceSerial) {
        JSONObject device = lookUp(devices, deviceSerial);
        return device == null ? null : bean(device);
    }

    /** For EZPlayer: the device's verify code while it is encrypted, else null. */
    synchronized String validateCode(String deviceSerial) {
        JSONObject device = lookUp(devices, deviceSerial);
        return device == null || device.optInt("isEncrypt") != 1 ? null : device.optString("validateCode");
    }

    private void checkSession() throws BaseException {
        if (accessToken == null || !issuedTokens.contains(accessToken)) {
            throw error(ERROR_SESSION, "accessToken异常或失效，请重新登录");
        }
    }

    private JSONObject find(String deviceSerial) throws BaseException {
        JSONObject device = lookUp(devices, deviceSerial);
        if (device == null) throw error(ERROR_NO_DEVICE, "设备不存在");
        return device;
    }

    private JSONObject online(String deviceSerial) throws BaseException {
        JSONObject device = find(deviceSerial);
        if (device.optInt("status") != 1) throw error(ERROR_DEVICE_OFFLINE, "设备不在线");
        return device;
    }

    private JSONObject camera(JSONObject device, int cameraNo) throws BaseException {
        JSONArray cameras = device.optJSONArray("cameras");
        for (int i = 0; cameras != null && i < cameras.length(); i++) {
            if (cameras.optJSONObject(i).optInt("cameraNo") == cameraNo) return cameras.optJSONObject(i);
        }
        throw error(ERROR_NOT_SUPPORTED, "设备没有通道" + cameraNo);
    }

    private static JSONObject lookUp(JSONArray list, String deviceSerial) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject device = list.optJSONObject(i);
            if (device.optString("deviceSerial").equals(deviceSerial)) return device;
        }
        return null;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static EZDeviceInfo bean(JSONObject device) {
        EZDeviceInfo info = new EZDeviceInfo();
        ReflectionUtils.convJSONToObject(device, info);
        ArrayList<EZCameraInfo> cameras = new ArrayList<>();
        JSONArray cameraList = device.optJSONArray("cameras");
        for (int i = 0; cameraList != null && i < cameraList.length(); i++) {
            EZCameraInfo camera = new EZCameraInfo();
            ReflectionUtils.convJSONToObject(cameraList.optJSONObject(i), camera);
            cameras.add(camera);
        }
        info.setCameraInfoList(cameras);
        ArrayList<EZDetectorInfo> detectors = new ArrayList<>();
        JSONArray detectorList = device.optJSONArray("detectors");
        for (int i = 0; detectorList != null && i < detectorList.length(); i++) {
            EZDetectorInfo detector = new EZDetectorInfo();
            ReflectionUtils.convJSONToObject(detectorList.optJSONObject(i), detector);
            detectors.add(detector);
        }
        info.setDetectorInfoList(detectors);
        return info;
    }

    private static BaseException error(int errorCode, String description) {
        Log.e(TAG, errorCode + " " + description);
        return new BaseException(errorCode, description);
    }
}
