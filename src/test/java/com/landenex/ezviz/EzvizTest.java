/*
 * Drives ORZActivity's Ezviz calls as Unity script lines through UnityHost.call and checks the
 * texts they send back, read with UnityHost.sent. Each test starts from a fresh launch, which
 * clears the messages, so counts and "last" values belong to that test alone. login initialises
 * the SDK and logs in, device finds an entry in a device list by serial, and lastJson and last
 * return the newest text sent under a method name. The tests check that a change made by one call,
 * such as a rename, delete, defence mode, encryption or Wi-Fi setup, shows in later getDeviceInfo,
 * getEzoDeviceList and probeDeviceInfo results.
 */
package com.landenex.ezviz;

import android.content.pm.PackageInfo;
import android.net.Uri;

import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.UnityHost;
import com.landenex.ezviz.presenter.DeviceSettingPresenter;
import com.landenex.ezviz.view.DeviceSettingView;
import com.landenex.mode.EZDeviceInfo1;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import static com.landenex.UnityHost.call;
import static com.landenex.UnityHost.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Ezviz jobs as Unity runs them, on the devices of the stand-in's account.json. */
@RunWith(RobolectricTestRunner.class)
public class EzvizTest {
    /**
     * Shared start for most tests: launch, SDK initialisation with a key, then login.
     */
    private ORZActivity login() throws Exception {
        ORZActivity activity = UnityHost.launch();
        call(activity, "initEZOSDK appkey");
        call(activity, "ezoLogin");
        // Exactly one success message is expected, which holds because launch cleared the message
        // list first.
        assertEquals(1, sent("EzoOauthSuc").size());
        // The token sent to Unity must match the one the SDK now holds.
        assertEquals(EZOpenSDK.getInstance().getEZAccessToken().getAccessToken(), sent("EzoOauthSuc").get(0));
        return activity;
    }

    /**
     * Linear search by serial. It returns null when the serial is absent, which the delete test
     * relies on with assertNull.
     */
    private static JSONObject device(JSONArray list, String serial) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("deviceSerial").equals(serial)) return list.getJSONObject(i);
        }
        // Reached when no entry matches, including when the list is empty.
        return null;
    }

    /**
     * Parses the newest text as a JSON object. If nothing was sent under that name, texts.get(-1)
     * throws.
     */
    private static JSONObject lastJson(String method) throws Exception {
        List<String> texts = sent(method);
        return new JSONObject(texts.get(texts.size() - 1));
    }

    /**
     * Same lookup without parsing; it throws on an empty list.
     */
    private static String last(String method) {
        List<String> texts = sent(method);
        return texts.get(texts.size() - 1);
    }

    @Test
    public void loginListAndLogout() throws Exception {
        ORZActivity activity = UnityHost.launch();
        // Only the SDK is initialised here; login is skipped so the list request runs without a
        // token.
        call(activity, "initEZOSDK appkey");
        call(activity, "getEzoDeviceList");
        assertEquals("", last("EzoDeviceList")); // no token yet: 110002
        call(activity, "ezoLogin");
        String token = sent("EzoOauthSuc").get(0);
        // A token the SDK did not issue also yields an empty list text.
        call(activity, "startEZO at.forged");
        call(activity, "getEzoDeviceList");
        assertEquals("", last("EzoDeviceList"));
        // Handing back the token from login brings the list back.
        call(activity, "startEZO " + token);
        call(activity, "getEzoDeviceList");

        JSONArray list = new JSONArray(last("EzoDeviceList"));
        // The account holds four devices.
        assertEquals(4, list.length());
        JSONObject ptz = device(list, "C61234567");
        assertEquals("客厅", ptz.getString("deviceName"));
        assertTrue(ptz.getBoolean("isSupportPTZ") && ptz.getBoolean("isSupportZoom"));
        // Talk support is sent as the capability enum's integer value, not as a boolean.
        assertEquals(EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex.getCapability(), ptz.getInt("isSupportTalk"));
        // No supportExtShort key is sent for this device.
        assertFalse(ptz.has("supportExtShort"));
        assertEquals(1, ptz.getJSONArray("cameraInfo").getJSONObject(0).getInt("cameraNo"));
        // Status 2 marks the device that later tests use as the offline case.
        assertEquals(2, device(list, "C21234567").getInt("status"));
        assertEquals("门磁", device(list, "A11234567").getJSONArray("ysDetectorScheme").getJSONObject(0).getString("detectorTypeName"));

        // The same keys come back: Unity adds the verify code and hands the device to the live view.
        JSONObject encrypted = device(list, "C31234567").put("validateCode", "QWERTY");
        // Round trip through ParseJsonUtils shows that the list's keys, plus the validateCode
        // Unity adds, rebuild a usable device object.
        EZDeviceInfo1 back = ParseJsonUtils.parseJsonToEZDeviceList(new JSONArray().put(encrypted).toString()).get(0);
        assertEquals("门口", back.getDeviceName());
        assertEquals(1, back.getIsEncrypt());
        assertEquals(EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex.getCapability(), back.isSupportTalk);
        assertEquals("C31234567", back.getCameraInfoList().get(0).getDeviceSerial());
        // The camera's video level comes back as the balanced enum constant.
        assertEquals(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED, back.getCameraInfoList().get(0).getVideoLevel());

        call(activity, "ezoLogOut");
        // Logout reports success once.
        assertEquals(1, sent("EzoLogOutSuc").size());
        call(activity, "getEzoDeviceList");
        // After logout, the list is empty again, as it was before login.
        assertEquals("", last("EzoDeviceList"));
    }

    @Test
    public void renameAndDeleteAreSeenByLaterCalls() throws Exception {
        ORZActivity activity = login();
        // The new name holds a space. The last argument takes the rest of the line, so the whole
        // two-word name reaches setDeviceName.
        call(activity, "setDeviceName C61234567 书房 东");
        // "1" is the success text for this call.
        assertEquals("1", last("OnEZDeviceNameChanged"));
        call(activity, "getDeviceInfo C61234567");
        // The rename is seen by a later info request, space included.
        assertEquals("书房 东", lastJson("OnEZGetDeviceInfo").getString("deviceName"));

        // Deletes the device that is offline.
        call(activity, "deleteEZODevice C21234567");
        assertEquals("1", last("OnDeleteEZODevice"));
        call(activity, "getEzoDeviceList");
        JSONArray list = new JSONArray(last("EzoDeviceList"));
        // Four devices before the delete, three after it.
        assertEquals(3, list.length());
        assertNull(device(list, "C21234567"));
        call(activity, "getDeviceInfo C21234567");
        // Every later call on the deleted serial reports the same error code, whether it answers
        // with JSON or with plain text.
        assertEquals("400901", lastJson("OnEZGetDeviceInfo").getString("errorCode"));
        call(activity, "setDeviceName C21234567 卧室");
        assertEquals("400901", last("OnEZDeviceNameChanged"));
        call(activity, "deleteEZODevice C21234567");
        assertEquals("400901", last("OnDeleteEZODevice"));
        call(activity, "probeDeviceInfo C21234567");
        assertEquals("400901", lastJson("OnEZprobeDeviceInfo").getString("errorCode"));
    }

    @Test
    public void defenceCodes() throws Exception {
        ORZActivity activity = login();
        // Sets code 16 on the A-series device and reads it back through getDeviceInfo.
        call(activity, "setEzoDefence A11234567 16");
        assertEquals("1", last("OnDefenceResult"));
        call(activity, "getDeviceInfo A11234567");
        assertEquals(16, lastJson("OnEZGetDeviceInfo").getInt("defence"));
        // Code 1 on the PTZ camera is stored as given.
        call(activity, "setEzoDefence C61234567 1");
        call(activity, "getDeviceInfo C61234567");
        assertEquals(1, lastJson("OnEZGetDeviceInfo").getInt("defence"));
        call(activity, "setEzoDefence A11234567 7"); // any other code: the alarm host sleeps
        call(activity, "getDeviceInfo A11234567");
        assertEquals(0, lastJson("OnEZGetDeviceInfo").getInt("defence"));
        call(activity, "setEzoDefence C21234567 1"); // offline
        // Three successes, then "0" for the offline device.
        assertEquals(Arrays.asList("1", "1", "1", "0"), sent("OnDefenceResult"));
    }

    @Test
    public void encryptionCaptureFlipProbeAndWifi() throws Exception {
        ORZActivity activity = login();
        // A wrong verify code leaves encryption off.
        call(activity, "setDeviceEncryptStatus C61234567 WRONG true");
        call(activity, "getDeviceInfo C61234567");
        assertEquals(0, lastJson("OnEZGetDeviceInfo").getInt("isEncrypt"));
        // The matching code turns encryption on.
        call(activity, "setDeviceEncryptStatus C61234567 ABCDEF true");
        call(activity, "getDeviceInfo C61234567");
        assertEquals(1, lastJson("OnEZGetDeviceInfo").getInt("isEncrypt"));
        // The settings presenter turns it off with the verify code Unity keeps for the device.
        call(activity, "getEzoDeviceList");
        // Adds the verify code Unity would hold for the device, which is the key ParseJsonUtils
        // reads it from.
        JSONObject kept = device(new JSONArray(last("EzoDeviceList")), "C61234567").put("validateCode", "ABCDEF");
        // The view is a proxy that answers every call with null, so only the presenter's effect on
        // the device is checked.
        DeviceSettingPresenter settings = new DeviceSettingPresenter(activity, (DeviceSettingView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DeviceSettingView.class}, (proxy, method, args) -> null));
        settings.setDeviceInfo(ParseJsonUtils.parseJsonToEZDeviceList(new JSONArray().put(kept).toString()).get(0));
        settings.setEncrypt(false);
        // setEncrypt's work is not finished when it returns, so settle lets the background and
        // looper work complete before the check.
        UnityHost.settle();
        call(activity, "getDeviceInfo C61234567");
        assertEquals(0, lastJson("OnEZGetDeviceInfo").getInt("isEncrypt"));

        // A dotted head makes UnityHost load EzAsyncTask, call its static getInstance, then call
        // captureCamera on the result with the serial and 1.
        call(activity, "com.landenex.utils.EzAsyncTask.getInstance.captureCamera C61234567 1");
        // The text sent is a URI, and its path is the saved picture file.
        File picture = new File(Uri.parse(last("OnEZCaptureCamera")).getPath());
        assertTrue(picture.length() > 0);
        call(activity, "com.landenex.utils.EzAsyncTask.getInstance.captureCamera C21234567 1"); // offline
        // An offline device gets an empty text instead of a URI.
        assertEquals("", last("OnEZCaptureCamera"));
        call(activity, "controlVideoFlip C61234567 1");
        assertEquals("1", last("OnEZVideoFlip"));
        call(activity, "controlVideoFlip C21234567 1");
        // Flipping the offline device sends an error code instead of "1".
        assertEquals("400034", last("OnEZVideoFlip"));

        // Probing a device that is not on the account gives status 2 and isAdded 0.
        call(activity, "probeDeviceInfo C69876543");
        assertEquals(2, lastJson("OnEZprobeDeviceInfo").getInt("status"));
        assertEquals(0, lastJson("OnEZprobeDeviceInfo").getInt("isAdded"));
        call(activity, "startConfigWifi HomeWifi pass1234 C69876543");
        // A full setup reports the three stages 1, 2 and 3 in order.
        assertEquals(Arrays.asList("1", "2", "3"), sent("startConfigWifiCallback"));
        call(activity, "probeDeviceInfo C69876543");
        // After setup, the probed device reports status 1.
        assertEquals(1, lastJson("OnEZprobeDeviceInfo").getInt("status"));
        // An empty SSID, or a serial the cloud does not know, stops after connecting and changes nothing.
        call(activity, "startConfigWifi  pw C21234567");
        call(activity, "startConfigWifi Home_AP pw Z55501234");
        call(activity, "getEzoDeviceList");
        // The offline device is still at status 2 after the two stopped setups.
        assertEquals(2, device(new JSONArray(last("EzoDeviceList")), "C21234567").getInt("status"));
        call(activity, "startConfigWifi Garage_AP garage-77 C21234567");
        // Each of the two stopped setups adds only "1", between the first full run's 1, 2, 3 and
        // the third run's 1, 2, 3.
        assertEquals(Arrays.asList("1", "2", "3", "1", "1", "1", "2", "3"), sent("startConfigWifiCallback"));
        call(activity, "getEzoDeviceList");
        // A full setup with a known serial brings the offline device to status 1.
        assertEquals(1, device(new JSONArray(last("EzoDeviceList")), "C21234567").getInt("status"));

        // The call's return value is a Boolean. It is false until a package named com.videogo is
        // installed.
        assertFalse((Boolean) call(activity, "isEZOAPPInstall"));
        PackageInfo ezviz = new PackageInfo();
        ezviz.packageName = "com.videogo";
        // Registers the package with the shadow package manager, which turns the answer to true.
        shadowOf(activity.getPackageManager()).installPackage(ezviz);
        assertTrue((Boolean) call(activity, "isEZOAPPInstall"));
    }
}
