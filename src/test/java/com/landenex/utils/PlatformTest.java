/*
 * Robolectric tests that start ORZActivity through UnityHost and drive it with the text commands
 * Unity sends: a method name, then arguments separated by spaces. They check what the activity
 * does on Android. Each answer comes back either as the return value of UnityHost.call or as a
 * string the activity sends to Unity, read back by callback name with UnityHost.sent. That list
 * keeps growing within a test, so later assertions include earlier messages. Where the activity
 * starts another screen, the test takes the recorded intent from ShadowActivity, hands back a
 * result with receiveResult, and calls UnityHost.settle where the answer arrives afterwards. Every
 * test except the CLog one launches its own activity.
 */
package com.landenex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.UnityHost;
import com.landenex.fuqiduo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Platform jobs, from the start as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {


    /** Android's answer to a permission request: the permission screen's result. */
    private static void answer(ShadowActivity shadow, int... results) {
        // Takes the permission screen that requestPermissions recorded as a started-for-result
        // activity, so each call must follow exactly one request not yet consumed.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // Results pair with the last request's permission names by index: 0 is granted and -1 is
        // denied, as in PackageManager. A null array sends no data, which the activity reads as a
        // dismissed dialog, and varargs needs the explicit (int[]) null cast for that.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, results == null ? null : new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, shadow.getLastRequestedPermission().requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void permissions_requestAndResults() throws Exception {
        ORZActivity activity = UnityHost.launch();
        ShadowActivity shadow = shadowOf(activity);
        // Launching alone already asks for permissions under PERMISSION_INIT, with
        // READ_PHONE_STATE first, before any command from Unity.
        assertEquals(ORZActivity.PERMISSION_INIT, shadow.getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        answer(shadow, -1, 0, 0, 0, 0);

        UnityHost.call(activity, "requestPermissions android.permission.CAMERA,android.permission.RECORD_AUDIO");
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(ORZActivity.PERMISSION_REQUEST, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        answer(shadow, 0, -1);
        // PermissionsResult carries every answered request, the launch one included, as each code
        // followed by a comma, so five results give "-1,0,0,0,0,". PermissionResult carries only
        // the first code of the request Unity made: the launch answer added nothing there, and the
        // CAMERA/RECORD_AUDIO answer added "0".
        assertEquals(Arrays.asList("-1,0,0,0,0,", "0,-1,"), UnityHost.sent("PermissionsResult"));
        assertEquals(Arrays.asList("0"), UnityHost.sent("PermissionResult"));
        // Cancelled: no results, -1.
        UnityHost.call(activity, "requestPermission android.permission.CAMERA");
        answer(shadow, (int[]) null);
        // The cancel adds -1 after the earlier "0".
        assertEquals(Arrays.asList("0", "-1"), UnityHost.sent("PermissionResult"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // hasPermission returns a boxed Boolean from the application's granted set, so a
        // permission granted through the shadow counts without any dialog.
        assertEquals(true, UnityHost.call(activity, "hasPermission android.permission.CAMERA"));
        assertEquals(false, UnityHost.call(activity, "hasPermission android.permission.RECORD_AUDIO"));

        // Crash reporting starts only when the first result of a PERMISSION_INIT request is a grant.
        assertTrue(ShadowLog.getLogsForTag("CrashReport").isEmpty());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UnityHost.call(activity, "isLocationEnabled");
        // This answer consumes the request left pending after isLocationEnabled. Its single 0
        // makes the first result a grant, whereas the launch answer began with -1, so only now may
        // a CrashReport log appear.
        answer(shadow, 0);
        assertFalse(ShadowLog.getLogsForTag("CrashReport").isEmpty());
    }

    @Test
    public void settingsPages() throws Exception {
        ORZActivity activity = UnityHost.launch();
        ShadowActivity shadow = shadowOf(activity);
        UnityHost.call(activity, "jumpToWifiSetting");
        // getNextStartedActivity also removes the intent from the queue, so the next check sees
        // only the following start.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadow.getNextStartedActivity().getAction());
        // Location not granted: the app's details page.
        UnityHost.call(activity, "jumpToAppSetting");
        Intent details = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The URI names the application id com.landenex.fuqiduo, which is not the Java package of
        // ORZActivity.
        assertEquals(Uri.parse("package:com.landenex.fuqiduo"), details.getData());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(true, UnityHost.call(activity, "isLocationEnabled"));
        UnityHost.call(activity, "jumpToAppSetting");
        // jumpToAppSetting picks its page from location access: once it is granted, the location
        // source page opens instead of the app's details.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void screen_answersFromTheWindow() throws Exception {
        ORZActivity activity = UnityHost.launch();
        Window window = activity.getWindow();
        // Launch sets FULLSCREEN and lets content extend into the short-edge cutout before any
        // command.
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.getAttributes().layoutInDisplayCutoutMode);
        // Drawing the bar backgrounds keeps the window's other flags.
        UnityHost.call(activity, "setFlagTranslucent");
        // FULLSCREEN is checked again after the call, which catches a call that replaced the flags
        // instead of adding to them.
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);

        UnityHost.call(activity, "hasNotch");
        assertEquals(Arrays.asList("0"), UnityHost.sent("hasNotch"));
        int status = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(status > 0);
        // The expected value is read from the framework's status_bar_height and negated, so a 63
        // px bar must come back as -63.
        assertEquals(-status, UnityHost.call(activity, "getStatusBarHeight"));
        int content = window.findViewById(Window.ID_ANDROID_CONTENT).getHeight();
        assertTrue(content > 0);
        // Launch has already laid out the content view, so its height is positive and
        // getWindowHeight must equal it.
        assertEquals(content, UnityHost.call(activity, "getWindowHeight"));

        ShadowSystemProperties.override("qemu.hw.mainkeys", "1");
        // qemu.hw.mainkeys set to 1 means hardware keys and no navigation bar, so the height is 0.
        assertEquals(0, UnityHost.call(activity, "getNavBarHeight"));
        ShadowSystemProperties.override("qemu.hw.mainkeys", "0");
        int nav = (Integer) UnityHost.call(activity, "getNavBarHeight");
        assertTrue(nav > 0);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // With the bar hidden through the system UI flag, the same height comes back negated, so
        // 48 becomes -48.
        assertEquals(-nav, UnityHost.call(activity, "getNavBarHeight"));
        // Clears the overrides so later tests do not read the property set here.
        ShadowSystemProperties.reset();
    }

    @Test
    public void assets_shippedAndMissing() throws Exception {
        ORZActivity activity = UnityHost.launch();
        // The expected bytes come from a path relative to the working directory, so the test must
        // run from the module root, and the call must return the whole file unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/xiu2.wav")),
                (byte[]) UnityHost.call(activity, "loadFileFromAssets xiu2.wav"));
        assertEquals(true, UnityHost.call(activity, "isAssetsFileExists xiu2.wav"));
        assertEquals(false, UnityHost.call(activity, "isAssetsFileExists data/missing.txt"));
        // A missing asset gives false and null rather than an exception.
        assertNull(UnityHost.call(activity, "loadFileFromAssets data/missing.txt"));
    }

    /** Writes a w x h JPEG where the other app would, through the content URI it was given. */
    private static void writeJpeg(Activity activity, Uri uri, int w, int h) throws Exception {
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
    }

    @Test
    public void takePhoto_cameraCropSave_andCancel() throws Exception {
        ORZActivity activity = UnityHost.launch();
        ShadowActivity shadow = shadowOf(activity);
        // Drops the launch permission request so the next started-for-result activity is the
        // camera.
        shadow.getNextStartedActivityForResult(); // the start's permission request
        File temp = new File(Environment.getExternalStorageDirectory() + ObtainImageManager.IMAGEDIC, "temp.jpg");

        // The arguments are the longest side of the saved image and whether to offer a choice;
        // false goes straight to the camera.
        UnityHost.call(activity, "takePhoto 100 false");
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The request codes are 1 for the camera, 2 for the album and 3 for the crop.
        assertEquals(1, camera.requestCode);
        shadow.receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        UnityHost.settle();
        // A cancelled camera starts no crop.
        assertNull(shadow.getNextStartedActivityForResult());

        UnityHost.call(activity, "takePhoto 100 false");
        camera = shadow.getNextStartedActivityForResult();
        writeJpeg(activity, (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 400, 300);
        // temp.jpg appears only after this write, so the camera's output URI must point at that
        // file.
        assertTrue(temp.exists());
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        // The crop reads the camera's output and writes to its own EXTRA_OUTPUT.
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());
        writeJpeg(activity, (Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 400, 300);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Saving runs after the result returns, so settle must come before the temp file and
        // message checks.
        UnityHost.settle();

        assertFalse(temp.exists());
        List<String> sent = UnityHost.sent("TakePhotoResult");
        assertEquals(1, sent.size());
        BufferedImage saved = ImageIO.read(new File(sent.get(0)));
        // The 400 x 300 crop is scaled so its longest side is the 100 asked for, for example 100 x
        // 75 if the ratio is kept; only the longest side is checked.
        assertEquals(100, Math.max(saved.getWidth(), saved.getHeight()));

        // With all, the user picks the album instead.
        UnityHost.call(activity, "takePhoto 100 true");
        // Item 1, the second entry of the dialog, picks the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(2, album.requestCode);
    }

    @Test
    public void fileChooser_resultReachesCallbackOnce() throws Exception {
        ORZActivity activity = UnityHost.launch();
        List<Uri[]> got = new ArrayList<>();
        // The callback is set statically on ORZActivity before the result arrives.
        ORZActivity.setUploadCallback(new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                got.add(value);
            }
        });
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/1"));
        activity.onActivityResult(ORZActivity.FILECHOOSER_RESULTCODE, Activity.RESULT_OK, picked);
        // The same result delivered twice must reach the callback once and must not fail the
        // second time.
        activity.onActivityResult(ORZActivity.FILECHOOSER_RESULTCODE, Activity.RESULT_OK, picked);
        assertEquals(1, got.size());
        assertArrayEquals(new Uri[]{picked.getData()}, got.get(0));
    }

    @Test
    public void cLog_writesTodaysFile() throws Exception {
        // Clears the CLog singleton so o() builds a new one inside this test's Robolectric
        // environment.
        Field instance = CLog.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // DATA_LOG_DIR is private and is read only after o() has run.
        Field dir = CLog.class.getDeclaredField("DATA_LOG_DIR");
        dir.setAccessible(true);
        CLog.o().i("PlatformTest", "第一行");
        File log = new File((String) dir.get(null), CLog.getNowTime() + "_Log.txt");
        // A logged line ends with the tag, a space, the message and a newline, written as UTF-8 so
        // the Chinese text reads back intact.
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).endsWith("PlatformTest 第一行\n"));
        File storage = Environment.getExternalStorageDirectory();
        // The first o() also creates the day's msc/Iat_ and ortron/TTS_ files in external storage.
        assertTrue(new File(storage, "msc/Iat_" + CLog.getNowTime() + ".txt").exists());
        assertTrue(new File(storage, "ortron/TTS_" + CLog.getNowTime() + ".txt").exists());
    }

    @Test
    public void payments_wechatRequestBuiltFromParameters_alipayUnpaid() throws Exception {
        ORZActivity activity = UnityHost.launch();
        UnityHost.call(activity, "initWechat wx123");
        assertNotNull(activity.weChatAPI);
        String params = "appid=other&partnerid=p1&prepayid=pp2&noncestr=n3&timestamp=1700000000&sign=s4";
        // The served SDK takes the request and answers false (no WeChat app here).
        UnityHost.call(activity, "requestWeChatPay " + params);

        List<Object> reqs = new ArrayList<>();
        // Replaces the API with a proxy that records each sendReq argument and answers false to
        // boolean methods, so no real SDK is reached.
        activity.weChatAPI = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) reqs.add(args[0]);
                    return method.getReturnType() == boolean.class ? false : null;
                });
        UnityHost.call(activity, "requestWeChatPay " + params);
        PayReq req = (PayReq) reqs.get(0);
        // appId comes from initWechat, so it is wx123 and not the appid=other parameter. The other
        // fields map by name from partnerid, prepayid, noncestr, timestamp and sign, and
        // packageValue is Sign=WXPay.
        assertEquals(Arrays.asList("wx123", "p1", "pp2", "n3", "1700000000", "s4", "Sign=WXPay"),
                Arrays.asList(req.appId, req.partnerId, req.prepayId, req.nonceStr, req.timeStamp, req.sign, req.packageValue));

        UnityHost.call(activity, "requestAlipay app_id=1&biz_content=x&sign=y");
        // Only requestAlipay added a CheckPayResult, and its value is "0"; the two WeChat requests
        // sent none.
        assertEquals(Collections.singletonList("0"), UnityHost.sent("CheckPayResult"));
    }

    @Test
    public void payments_wechatAnswerReachesUnity() throws Exception {
        ORZActivity activity = UnityHost.launch();
        UnityHost.call(activity, "initWechat wx123");
        // ERR_USER_CANCEL is -2 and ERR_OK is 0, sent in that order.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK}) {
            UnityHost.call(activity, "requestWeChatPay appid=wx123&partnerid=p1&prepayid=pp2&noncestr=n3&timestamp=1700000000&sign=s4");
            // WeChat's side: its answer, sent to the app's pay entry as the open SDK sends it.
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            MMessageActV2.Args args = new MMessageActV2.Args();
            // The target is the app's package plus .wxapi.WXPayEntryActivity, the class the WeChat
            // SDK delivers pay answers to.
            args.targetPkgName = activity.getPackageName();
            args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
            args.launchMode = 0;
            args.bundle = new Bundle();
            // toBundle writes the response fields, errCode among them, for the entry activity to
            // rebuild.
            resp.toBundle(args.bundle);
            args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            assertTrue(MMessageActV2.send(activity.getApplication(), args));
            // send started the activity from the application, so its intent is taken from the
            // application's shadow. resolveActivity confirms that the manifest declares the
            // target.
            Intent answer = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertNotNull(activity.getPackageManager().resolveActivity(answer, 0));
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
            UnityHost.settle();
            // After settle, the entry activity must have finished itself.
            assertTrue(entry.isFinishing());
        }
        // Each errCode reaches Unity as text, in the order the answers came.
        assertEquals(Arrays.asList("-2", "0"), UnityHost.sent("CheckPayResult"));
    }
}
