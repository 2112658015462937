/*
 * Acts as the Unity host activity and as a bridge to the Android platform. Its public methods
 * mostly hand work to helper singletons and SDK wrappers: permissions, Wi-Fi and Bluetooth
 * provisioning, the Kookong remote SDK, the EZOpenSDK camera SDK, payments, app updates, screen
 * metrics and photo picking. Results go back through EzSDKResult calls or
 * UnityPlayer.UnitySendMessage. onCreate stores the instance, requests the startup permissions
 * (whose result starts Bugly) and registers four receivers, which onDestroy unregisters.
 * onActivityResult routes results by request code to the install step, the camera, gallery and
 * crop chain, or the web file chooser callbacks held in static fields.
 */
package com.landenex.SmartHomeNew;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.hzy.tvmao.KookongSDK;
import com.igexin.download.DownloadReceiver;
import com.igexin.sdk.PushReceiver;
import com.landenex.bluetooth.BluetoothManager;
import com.landenex.ezviz.EzvizBroadcastReceiver;
import com.landenex.ezviz.utils.SharedPreferenceUtil;
import com.landenex.getui.NotificationBroadcastReceiver;
import com.landenex.getui.OrztIntentService;
import com.landenex.kukong.kukongUtils;
import com.landenex.smartlink.EasyLinkUtils;
import com.landenex.smartlink.ElianUtils;
import com.landenex.smartlink.SmartLinkUtils;
import com.landenex.utils.AppUtils;
import com.landenex.utils.DisplayCutoutUtil;
import com.landenex.utils.EzAsyncTask;
import com.landenex.utils.EzSDKResult;
import com.landenex.utils.NavBarUtil;
import com.landenex.utils.ObtainImageManager;
import com.landenex.wifi.WifiAdmin;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.videogo.openapi.EZOpenSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

public class ORZActivity extends UnityPlayerActivity {

    /**
     * Set in onCreate, so getActivity returns null until an instance has been created, and
     * afterwards returns the most recently created instance.
     */
    private static ORZActivity _activity;
    public static ORZActivity getActivity() {
        return _activity;
    }
    /**
     * onCreate uses this to create the cookie sync manager, because that call comes before
     * _activity is assigned.
     */
    public static Activity getUnityActivity_()
    {
        return UnityPlayer.currentActivity;
    }

    public static final String TAG = "ORZActivity";
    public static final String LOG_TAG = "UniWebView";

    /**
     * PERMISSION_INIT tags the startup batch and the request made inside isLocationEnabled.
     * PERMISSION_REQUEST tags on-demand requests, whose first result is reported back
     * individually.
     */
    public static final int PERMISSION_INIT = 1001;
    public static final int PERMISSION_REQUEST = 1002;
    public static final int PERMISSION_INSTALL = 1003;

    /**
     * RESULT_INSTALL marks the return from the unknown-sources settings screen, and
     * FILECHOOSER_RESULTCODE marks the web file chooser. The photo flow uses the literal codes 1,
     * 2 and 3, so no new code may reuse those values.
     */
    public static final int RESULT_INSTALL = 20001;
    public static final int FILECHOOSER_RESULTCODE = 19238467;


    //相机相册
    ObtainImageManager imageManager ;


    //apk文件
    public File apkfile;

    //个推
    public DownloadReceiver getuiDownloadReceiver;
    /**
     * The receivers are held in fields so that onDestroy can unregister the exact instances that
     * initBroadCast registered.
     */
    public PushReceiver getuiPushReceiver;
    /**
     * Receives the two notification actions "notification_cancelled" and "notification_clicked".
     */
    public NotificationBroadcastReceiver notifiReceiver;
    //蓝牙配网管理
    private BluetoothManager bluetoothManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // GlobalChanged reads mUnityPlayer, which the Unity base activity sets up in its onCreate,
        // so this call must come first.
        super.onCreate(savedInstanceState);

        // onPause and onResume call CookieSyncManager.getInstance, which relies on the instance
        // created here.
        CookieSyncManager.createInstance(getUnityActivity_());

        // Assigned before IMAGEDIC is built, because that line reads the package name through
        // _activity.
        _activity = this;
        DisplayCutoutUtil.openFullScreenModel(this);
        // With SOFT_INPUT_ADJUST_NOTHING, the window keeps its size and position when the keyboard
        // opens. setAdjustNothing can reapply the same mode later.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        //初始化目录，/Android/data/<包名>/files
        ObtainImageManager.IMAGEDIC = "/Android/data/"+ AppUtils.getPackageName(_activity)+"/files";
        // Order matters here. The layout listener needs the Unity view, and the permission request
        // sent here is what later triggers Bugly in onRequestPermissionsResult.
        GlobalChanged();
        initKukong();
        initPerssiom();
        initBroadCast();

    }

    public void showNotification(String message) {
        OrztIntentService.showNotification(this,message);
    }
    /**
     * Registers four receivers, each with its own filter. CONNECTIVITY_ACTION appears in three of
     * the filters, so one connectivity change reaches the camera, push and download receivers
     * alike.
     */
    private void initBroadCast() {
        //注册萤石相关的广播
        IntentFilter ezIntent = new IntentFilter();
        ezIntent.addAction("com.videogo.action.ADD_DEVICE_SUCCESS_ACTION");
        ezIntent.addAction("com.videogo.action.OAUTH_SUCCESS_ACTION");
        ezIntent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ezvizReceiver = new EzvizBroadcastReceiver();
        registerReceiver(ezvizReceiver, ezIntent);

        //个推
        IntentFilter pushIntent = new IntentFilter();
        pushIntent.addAction(Intent.ACTION_BOOT_COMPLETED);
        pushIntent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        pushIntent.addAction(Intent.ACTION_USER_PRESENT);
        pushIntent.addAction("com.igexin.sdk.action.refreshls");
        pushIntent.addAction(Intent.ACTION_MEDIA_MOUNTED);
        pushIntent.addAction(Intent.ACTION_POWER_CONNECTED);
        pushIntent.addAction(Intent.ACTION_POWER_DISCONNECTED);
        getuiPushReceiver = new PushReceiver();
        registerReceiver(getuiPushReceiver , pushIntent);

        IntentFilter updateIntent = new IntentFilter();
        updateIntent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getuiDownloadReceiver = new DownloadReceiver();
        registerReceiver(getuiDownloadReceiver , updateIntent);


        //推送通知广播
        IntentFilter notifiIntent = new IntentFilter();
        notifiIntent.addAction("notification_cancelled");
        notifiIntent.addAction("notification_clicked");
        notifiReceiver = new NotificationBroadcastReceiver();
        registerReceiver(notifiReceiver,notifiIntent);



    }

    public void startVoiceRecoder(String str){
        VoiceRecoderUtil.start(this,str);
    }
    /**
     * The argument is not used; stopping takes no parameters.
     */
    public void stopVoiceRecoder(String str)
    {
        VoiceRecoderUtil.stop();
    }


    //关闭系统蓝牙
    public void disableBLE() {
        // enable and disable return at once, and the adapter changes state asynchronously
        // afterwards.
        BluetoothAdapter.getDefaultAdapter().disable();

    }
    //打开系统蓝牙
    public void enableBLE() {
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    /**
     * Asks for all five permissions in one request tagged PERMISSION_INIT. Only the first entry,
     * READ_PHONE_STATE, is checked in the result to decide whether crash reporting starts.
     */
    public void initPerssiom() {
        String[] PERMISSION = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        /**
         * 请求权限
         */
        ActivityCompat.requestPermissions(this, PERMISSION, PERMISSION_INIT);
    }


    //安装APK
    public void installApk(File file) {
        // The file is remembered before any branch runs, because the settings path resumes in
        // onActivityResult and installs apkfile from there.
        apkfile=file;

        //判断是否是Android O以及更高的版本
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and above, sideloading needs the unknown-sources grant. Without it, the
            // settings screen opens and the install waits for RESULT_INSTALL.
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                Log.i(TAG, "caninstall:false ");
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, RESULT_INSTALL);


            } else {
                Log.i(TAG, "caninstall:true ");
                install(apkfile);

            }
        } else {
            Log.i(TAG, "SDK_INT<26 ");
            install(apkfile);
        }
    }

    private void install(File file) {
        // Adjusts the file's permissions by its absolute path before the installer is asked to
        // read it.
        VersionUtils.setPermission(file.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // 将File对象转化为Uri对象，并解决7.0以上版本的安全问题
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above, the file is shared through a FileProvider with the authority
            // "<package>.provider" and a temporary read grant. Older versions pass a plain file
            // URI.
            uri = FileProvider.getUriForFile(this, AppUtils.getPackageName(_activity) + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Joins every grant result into one string with a trailing comma. For example, results {0,
        // -1} (granted, denied) become "0,-1,".
        String str = "";
        if (grantResults != null) {
            for (int i = 0; i < grantResults.length; i++) {
                str = str + grantResults[i] + ",";
            }
        }
        EzSDKResult.permissionsResult(str);
        switch (requestCode) {
            // Only the first result is reported, even when requestPermissions asked for several
            // names at once.
            case PERMISSION_REQUEST:
                // An empty array means the request was cancelled, and PERMISSION_DENIED is then
                // reported.
                if (grantResults.length > 0) {
                    EzSDKResult.permissionResult(grantResults[0]);
                }
                else
                {
                    EzSDKResult.permissionResult(PackageManager.PERMISSION_DENIED);//通知结束动画
                }
                break;
            case PERMISSION_INIT:
                Log.i(TAG, "-----------------");
                // The first entry is READ_PHONE_STATE for the startup batch. isLocationEnabled
                // also uses PERMISSION_INIT, so there the first entry is the location result,
                // which can also start Bugly.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initBugly();
                }
                break;
        }
    }

    public boolean hasPermission(String permission) {
        // PermissionChecker also takes app-ops into account, not only the manifest grant.
        return (PermissionChecker.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED);
    }

    public void requestPermission(String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST);
    }

    public void requestPermissions(String permissions) {
        // Splits on commas without trimming. For example, "a,b" requests two names, but in "a, b"
        // the second name keeps its leading space.
        ActivityCompat.requestPermissions(this, permissions.split(","), PERMISSION_REQUEST);
    }


    public void jumpToWifiSetting() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    public void jumpToAppSetting() {
        // isLocationEnabled returns true below API 27, so on those versions this always opens
        // location settings. From API 27 onward, it opens the app details page only when fine
        // location is not granted.
        if(isLocationEnabled())
        {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
        else{
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // API 9 and above use the app details action with a package: URI. The branch for API 8
            // and below targets the legacy settings class through an extra.
            if (Build.VERSION.SDK_INT >= 9) {// 9
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
            startActivity(intent);
        }
    }

    public boolean isLocationEnabled() {
        // From API 27 onward, this returns whether fine location is granted. When it is granted,
        // it also issues a PERMISSION_INIT request, which calls back into
        // onRequestPermissionsResult. It does not read the system location switch.
        if (Build.VERSION.SDK_INT >= 27) {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},PERMISSION_INIT);
            return true;
        }
        else
        {
            return false;
        }
        }
        else
        {
            return true;
        }
    }

    public boolean isWifiConnected() {
        return WifiAdmin.instance().isWifiConnected();
    }

    public String getServerAddress() {
        String serverIPAddress = WifiAdmin.instance().getServerIPAddress();
        Log.i(TAG,"serverAddress:"+serverIPAddress);
        return serverIPAddress;
    }

    public int getWifiFrequency()
    {
        return WifiAdmin.instance().getWifiFrequency();
    }

    /**
     * The ssid, password and mode are passed through unchanged; the boolean comes straight from
     * WifiAdmin.
     */
    public boolean connectWifi(String ssid, String pwd, int mode) {
        return WifiAdmin.instance().connectWifi(ssid, pwd, mode);
    }

    public void startBluetoothScan() {
        // Each call replaces any earlier manager. The one-second sleep blocks whichever thread
        // called this method before the scan starts.
        bluetoothManager = new BluetoothManager(this);
        //延迟1000毫秒启动蓝牙扫描
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        bluetoothManager.startScan();
    }

    public void sendContentByBluetooth(String address,String content) {
        if (bluetoothManager!=null)
            bluetoothManager.sendWifi(address,content);
    }

    public void cancleBluetoothScan() {
        if (bluetoothManager != null) {
           bluetoothManager.cancleScan();
        }
    }

    public void startElianLink(String ssid,String pwd,String key)
    {
        // Each provisioning helper has a matching end method (endElianLink, endSmartlink,
        // endEasyLink) that stops the transmission.
        ElianUtils.getInstance().startElian(ssid,pwd,key);
    }
    public void endElianLink(){
        ElianUtils.getInstance().endElian();
    }
    public void startSmartLink(String ssid,String pwd,int localIp)
    {
        SmartLinkUtils.startCooee(ssid,pwd,localIp);
    }
    public void endSmartlink()
    {
        SmartLinkUtils.endCooee();
    }
    public void startEasyLink(String ssid,String pwd)
    {
        EasyLinkUtils.getInstance(this).send(ssid,pwd);
    }
    //发送停止消息
    public void endEasyLink() {
        EasyLinkUtils.getInstance(this).stop();
    }



    public  void initKukong()
    {
        // Runs once from onCreate with debug mode on, before any of the getKK or manualMatch
        // calls.
        KookongSDK.init(this, "YOUR_KOOKONG_APP_KEY");
        KookongSDK.setDebugMode(true);

    }

    public  void getKKOperaters(String content)
    {
        // Integer.parseInt is not guarded here. For example, "12" becomes 12, while a non-numeric
        // string throws NumberFormatException to the caller.
        kukongUtils.getOperaters(Integer.parseInt(content));
    }

    public  void  getKKAreaId(String deviceId, String provinceId, String operatorId)
    {
        kukongUtils.getAreaId(deviceId,provinceId,operatorId);
    }


    public void manualMatch(String areaId, String deviceId, String brandId) {
        Log.i(TAG,"manualMatch"+"+"+areaId+"+");
        // Only areaId is trimmed. For example, " 101 " parses to 101, but a deviceId with spaces
        // fails to parse.
        String newareaId=areaId.trim();
        if(newareaId.isEmpty()||newareaId.equals(""))
        {
            // An empty areaId is only logged. The parse below then throws, and that exception is
            // caught and printed, so no match request is sent.
            Log.i(TAG,"areaId is Empty");
        }
        try {
            // All parse failures in this call are caught, so bad input ends silently here rather
            // than reaching the caller.
            kukongUtils.manualMatch(Integer.parseInt(newareaId),Integer.parseInt(deviceId),brandId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in initBroadCast and unregistered in onDestroy.
     */
    public EzvizBroadcastReceiver ezvizReceiver;

    //*-------------Bugly---------------*
    private void initBugly() {
        /* Bugly SDK初始化
        *  参数1：上下文对象
        *  参数2：APPID，平台注册时得到
        *  参数3：是否开启调试模式，调试模式下会输出'CrashReport'tag的日志
        */
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }


    //-----------------------WeChat start----------------------
    public static String WeChatAPPID = "YOUR_WECHAT_APP_ID"; // 微信APP_ID
    public IWXAPI weChatAPI;

    @Override
    protected void onStart() {
        super.onStart();

    }

    public void initWechat(String appid) {
        WeChatAPPID = appid;
        // weChatAPI stays null until initWechat runs, so payment or login code that uses it
        // depends on this call.
        weChatAPI = WXAPIFactory.createWXAPI(this, WeChatAPPID);
        weChatAPI.registerApp(WeChatAPPID);
    }

    //-----------------------WeChat end----------------------

    public byte[] loadFileFromAssets(String fileName) {
        // Reads an asset through the shared EzAsyncTask instance and returns its bytes.
        return EzAsyncTask.getInstance().LoadFile(this,fileName);
    }


    public boolean isAssetsFileExists(String fileName)
    {
        return EzAsyncTask.getInstance().isFileExists(this,fileName);
    }



    public void setFlagTranslucent() {
        // Window flags and system UI visibility must be changed on the UI thread, so the work is
        // posted there from whatever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "setFlagTranslucent  " + Build.VERSION.SDK_INT);
                // API 21 and above: clear translucency, lay content out behind the status bar, and
                // let the window draw the bar backgrounds. API 19 and 20 fall back to a
                // translucent status bar. Below 19, nothing changes.
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        });
    }


    //检查是否有未读的个推推送
    public void hasGeTuiJson()
    {
        //获取个推推送的消息
        SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(this);
        // Reads the last push payload saved in shared preferences.
        String content = sharedPreferenceUtil.getGeTuiJson();

        Log.i(TAG,"getGeTuiJson  个推  "+content);

        // Null or empty means no pending push, so nothing is sent to Unity.
        if (content==null||content.equals(""))
        {
            return;
        }
        else
        {
            //立即执行推送通知
            UnityPlayer.UnitySendMessage("ORZObject","KOnGetuiNotification",content);
            new SharedPreferenceUtil(this).setGeTuiJson("");

        }


    }

    //清除未读的个推通知
    public void deleteGeTuiJson()
    {
        // Drops any pending push payload without delivering it.
        new SharedPreferenceUtil(this).setGeTuiJson("");
    }

    //微信支付
    public  void requestWeChatPay(final String content)
    {
        Log.i(TAG,"requestWeChatPay::"+content);
        EzAsyncTask.getInstance().requestWechatPay(this,content);
    }

    //支付宝支付
    public void requestAlipay(String content) {
        Log.i(TAG,"requestAlipay::"+content);
        EzAsyncTask.getInstance().requestAlipay(this,content);
    }


    public void takePhoto(int MaxSize,boolean all) {
        // A fresh manager is created for each request. Its capture, gallery and crop steps come
        // back through onActivityResult codes 1, 2 and 3.
        imageManager = new ObtainImageManager(this);
        imageManager.TakePhoto(MaxSize,all);
    }

    //Stub 方法
    public void startSkillPage() {

    }

    //Stub 方法
    public void startBLEDiscovery() {

    }

    //Stub 方法
    public void startDuerConfig(String ssid, String pwd, String descrpt) {

    }

    /*****CAMERA*********/
    //设置控制台的log开关
    public void initEZOSDK(String appkey)
    {
        //初始化萤石云
        EZOpenSDK.showSDKLog(true);
        // Logging and the P2P setting are applied before initLib. An exception from initLib is
        // only printed, which leaves the SDK uninitialized.
        EZOpenSDK.enableP2P(false);
        try {
            Log.i(TAG,"EZOpenSDK---"+EZOpenSDK.initLib(getApplication(),appkey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static EZOpenSDK getOpenSDK() {
        // A null instance is logged but still returned, so callers such as startEZO need
        // initEZOSDK to have succeeded first.
        if (EZOpenSDK.getInstance()==null)
        {
            Log.e(TAG,"萤石报错啦  getOpenSDK()==null");
        }
        return EZOpenSDK.getInstance();
    }

    public void startEZO(String accessToken)
    {
        getOpenSDK().setAccessToken(accessToken);
    }

    public void  ezoLogin()
    {
        EZOpenSDK.getInstance().openLoginPage();
    }
    public void  ezoLogOut()
    {
        EzAsyncTask.getInstance().ezoLogOut();
    }
    public  void  getEzoDeviceList()
    {
        EzAsyncTask.getInstance().ezoGetDeviceList();
    }
    public  void setEzoDefence(String deviceId,String defence)
    {
        EzAsyncTask.getInstance().setEzoDefence(deviceId,defence);
    }
    public  void setDeviceName(String deviceId,String name)
    {
        EzAsyncTask.getInstance().setDeviceName(deviceId,name);
    }
    public  void setDeviceEncryptStatus(String  deviceId,String afterValidate,boolean isEncrypt)
    {
        EzAsyncTask.getInstance().setDeviceEncryptStatus(deviceId,afterValidate,isEncrypt);
    }
    public void  probeDeviceInfo(String deviceId)
    {
        EzAsyncTask.getInstance().probeDeviceInfo(deviceId);
    }
    public  void  getDeviceInfo(String  deviceId)
    {
        EzAsyncTask.getInstance().getDeviceInfo(deviceId);
    }
    public  void  startConfigWifi(String deviceId,String configWifiString,String vifrycode)
    {
        // Passes this activity along with the device id, the Wi-Fi configuration string and the
        // verification code.
        EzAsyncTask.getInstance().startConfigWifi(this,deviceId,configWifiString,vifrycode);
    }
    public  void  startRealPlay(String deviceId,String
            vifrycode)
    {
        EzAsyncTask.getInstance().startRealPlay(this,deviceId,vifrycode);
    }
    public  void  sendStreamFlow(String deviceId,String vifrycode)
    {
        Log.i(TAG,"应用启动时，主动检测并发送流量--》"+deviceId+"----"+vifrycode);
        // vifrycode is parsed as an int without a guard. For example, "123456" becomes 123456, and
        // a non-numeric value throws.
        EzSDKResult.sendStreamFlow(this,deviceId,Integer.parseInt(vifrycode));
    }

    public  void  handleStreamFlowResult(String deviceId,String vifrycode)
    {
        Log.i(TAG,"流量上传成功，清空本地流量--》"+deviceId+"----"+vifrycode);
        // After a successful upload, the start time, end time and accumulated flow stored for this
        // device and code are all reset to zero.
        new SharedPreferenceUtil(this).saveRealPlayStartTime(deviceId,Integer.parseInt(vifrycode),0L);
        new SharedPreferenceUtil(this).saveRealPlayEndTime(deviceId,Integer.parseInt(vifrycode),0L);
        new SharedPreferenceUtil(this).saveRealplayStreamFlow(deviceId,Integer.parseInt(vifrycode),0.0F);
    }

    public void  controlVideoFlip(String deviceId,int type)
    {
        EzAsyncTask.getInstance().controlVideoFlip(deviceId,type);
    }

    public  void  deleteEZODevice(String deviceId)
    {
        EzAsyncTask.getInstance().deleteEZODevice(deviceId);
    }

    private void startEZOAPP()
    {
        PackageManager packageManager = getPackageManager();

        // Returns null when the package is not installed, in which case nothing is launched.
        Intent  intent = packageManager.getLaunchIntentForPackage("com.videogo");
        if (intent!=null)
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public boolean isEZOAPPInstall() {
        return AppUtils.isApkInstalled(this,"com.videogo");
    }


    /*****CAMERA*********/



    // 升级 =============================================
    public void checkVersion()
    {
        // Sends the current version code and the CHANNEL meta-data value to the version check.
        String verCode = AppUtils.getVerCode(this);
        String Platform=AppUtils.getAppMetaData(this,"CHANNEL");
        new VersionUtils(this).checkVersion(verCode,Platform);
    }
    public void downloadApk(String url)
    {
        new VersionUtils(this).downloadApk(url);

    }
    public void EnforceDownloadApk(String url)
    {
        VersionUtils versionUtils=new VersionUtils(this);
        // The dialog is shown before the forced download starts, both on the same VersionUtils
        // instance.
        versionUtils.downloadDialog();
        versionUtils.enforceDownload(url);
    }


    public String getVerCode()
    {
        return AppUtils.getVerCode(this);
    }

    public String getVerName()
    {
        return AppUtils.getVerName(this);
    }

    public String getPlatform()
    {
        return AppUtils.getAppMetaData(this,"CHANNEL");
    }
    // 升级 =============================================
    @Override
    protected void onDestroy() {
        // Unregisters the four receivers that initBroadCast registered in onCreate.
        super.onDestroy();
        unregisterReceiver(ezvizReceiver);
        unregisterReceiver(getuiPushReceiver);
        unregisterReceiver(getuiDownloadReceiver);
        unregisterReceiver(notifiReceiver);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB) private void showSystemUi() {
        mUnityPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // A mask of -1 covers every bit, so the window's flags become exactly
        // FLAG_FORCE_NOT_FULLSCREEN and every other flag is cleared.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, -1);
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB) private void addUiVisibilityChangeListener() {
        // Reapplies the stable layout each time the system UI visibility changes, so the bars stay
        // shown.
        mUnityPlayer.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override public void onSystemUiVisibilityChange(int systemUIVisibility) {
                showSystemUi();
            }
        });
    }

    //刘海
    public void hasNotch()
    {
        // Reports 1 or 0 through EzSDKResult.hasNotch. Below API 28, only the brand "HONOR" is
        // checked, through reflection; other brands report nothing.
        if (Build.VERSION.SDK_INT >= 28)
        {
            final View decorView = getWindow().getDecorView();
            // Posting waits until the decor view is attached, when its root window insets are
            // available.
            decorView.post(new Runnable() {
                @Override
                public void run()
                {
                    DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                    // A null cutout or an empty list of bounding rects counts as no notch.
                    if (displayCutout == null || displayCutout.getBoundingRects() == null || displayCutout.getBoundingRects().size() == 0)
                    {
                        //不是刘海屏
                        Log.e(TAG,"不是刘海屏");
                        EzSDKResult.hasNotch(0);
                    }
                    else
                    {
                        //刘海屏数量
                        EzSDKResult.hasNotch(1);
                        Log.e(TAG,"刘海屏数量:" + displayCutout.getBoundingRects().size());
                        List<Rect> rects = displayCutout.getBoundingRects();
                        for (Rect rect:rects)
                        {
                            //屏幕的左上角为原点，
                            Log.e(TAG,"刘海屏区域：" +  rect);
                        }

                    }
                }
            });

        }
        else {
            if (Build.BRAND.trim().equals("HONOR"))//华为
            {
                EzSDKResult.hasNotch(hasNotchAtHuawei(this) ? 1 : 0);
            }
        }

    }

    /**
     * 判断华为设备是否为刘海屏
     */
    public boolean hasNotchAtHuawei(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            // Loads the class by name at run time, so devices without it land in
            // ClassNotFoundException and report false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is invoked with the class as its receiver; every failure path falls
            // through to the false below.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtHuawei Exception");
        } catch (Throwable e) {
        }
        return false;
    }

    public int getNavBarHeight() {
        Log.i(TAG,"getNavBarHeight:"+Build.VERSION.SDK_INT+"  "+Build.BRAND.trim());
        int navBar = 0;
        // The sign carries visibility. For example, a 126 px bar returns 126 when shown, -126 when
        // the device has one but it is hidden, and 0 when there is none.
        if (DisplayCutoutUtil.checkDeviceHasNavigationBar(this)) {
            if (NavBarUtil.isShowNavBar(this)) {
                navBar = DisplayCutoutUtil.getNavigationBarHeight(this);
            } else {
                navBar = -DisplayCutoutUtil.getNavigationBarHeight(this);
            }
        }

        Log.i(TAG,Build.MODEL+" getNavBarHeight:"+navBar);
        return navBar;
    }


    public int getStatusBarHeight() {
        Log.i(TAG,"getStatusBarHeight:"+Build.VERSION.SDK_INT+"  "+Build.BRAND.trim());
        int statusBar = 0;
        // API 19 and below return the height as positive. Later versions negate it, so a 72 px bar
        // returns -72 on API 21.
        if (Build.VERSION.SDK_INT <= 19) {
            statusBar = DisplayCutoutUtil.getStatusBarHeight(this);
        }
        else {
            statusBar = -DisplayCutoutUtil.getStatusBarHeight(this);
        }
        Log.i(TAG,Build.MODEL+" getStatusBarHeight:"+statusBar);

        return statusBar;
    }

    public String getBuildModel() {
        return Build.MODEL;
    }

    public int getWindowHeight() {
        // Height of the content view in pixels. This is 0 before the first layout pass.
        return getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();
    }

    private int _unityLastHeight = 0;
    public void GlobalChanged() {
        final View contentView = mUnityPlayer.getView();
        // The listener is never removed, so it logs the root view size on every layout pass for
        // the life of the activity.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.i("Unity", "size width ="+contentView.getRootView().getWidth()+" height="+contentView.getRootView().getHeight()+" _unityLastHeight:"+_unityLastHeight);
            }
        });
    }

    public void getNotchParams() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    public void setAdjustNothing() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }
    /*===============================
       WebView - Android Hybrid Webview Plugin
     ================================*/

    /* Events */
    @Override
    public void onPause() {
        super.onPause();
        // Cookie syncing stops while paused, and resume() restarts it.
        CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
        if(cookieSyncManager != null) cookieSyncManager.stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    private void resume() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
        if(cookieSyncManager != null) cookieSyncManager.startSync();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(LOG_TAG, "Rotation: " + newConfig.orientation);
    }

    /* UniWebViewChooser */
    public static ValueCallback<Uri> _uploadMessages;
    /**
     * These are static, so they hold the pending chooser callbacks across calls. onActivityResult
     * answers each one once and then clears it.
     */
    public static ValueCallback<Uri[]> _uploadCallback;
    public static String _cameraPhotoPath;
    public static void setUploadMessage(ValueCallback<Uri> msg) {
        _uploadMessages = msg;
    }
    public static void setUploadCallback(ValueCallback<Uri[]> msg) {
        _uploadCallback = msg;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == RESULT_INSTALL){
            Log.i(TAG,"RESULT_INSTALL  resultCode="+resultCode);
            // Installs the remembered file whatever resultCode the settings screen returns.
            install(apkfile);
        }
        else if (requestCode ==  1)   //1是拍照
        {
            Log.i(TAG,"拍照完成");
            // Capture writes to "<external storage>/Android/data/<package>/files/temp.jpg". If
            // that file is missing, the capture is treated as cancelled.
            File picture = new File(Environment.getExternalStorageDirectory() + ObtainImageManager.IMAGEDIC+"/temp.jpg");
            if (!picture.exists())
            {
                Log.i(TAG,"已经取消");
                return;
            }
            Uri contentUri;
            // 将File对象转化为Uri对象，并解决7.0以上版本的安全问题
            if (Build.VERSION.SDK_INT >= 24) {
                // The same FileProvider authority as install is used, so the crop activity can
                // read the photo on API 24 and above.
                contentUri = FileProvider.getUriForFile(this, AppUtils.getPackageName(_activity) + ".provider", picture);
            } else {
                contentUri = Uri.fromFile(picture);
            }
            imageManager.startPhotoZoom(contentUri);
        }
        else if(requestCode == 2)  //2是相册
        {
            // A null intent means the gallery was cancelled; any temp.jpg left over from a capture
            // is deleted.
            if (intent==null)
            {
                Log.i(TAG,"已经取消");
                File picture = new File(Environment.getExternalStorageDirectory() + ObtainImageManager.IMAGEDIC+"/temp.jpg");
                if (picture.exists())
                {
                    picture.delete();
                }
                return;
            }
            if (intent.getData()==null)
            {
                Log.i(TAG,"读取相册完成");
            }
            imageManager.startPhotoZoom(intent.getData());
        }
        else if(requestCode == 3)   //裁剪后保存图片
        {
            // The capture temp file is deleted first, whether the crop succeeded or not.
            File picture = new File(Environment.getExternalStorageDirectory() + ObtainImageManager.IMAGEDIC+"/temp.jpg");
            if (picture.exists())
            {
                picture.delete();
            }
            if (intent==null)
            {
                Log.i(TAG,"已经取消");
                return;
            }
            Bitmap bitmap;
            try {
                // The cropped image is read back from image.jpg in the same files directory.
                // decodeStream returns null when the data cannot be decoded.
                Uri uri2 = Uri.parse("file://"+Environment.getExternalStorageDirectory()+"/Android/data/"+
                        AppUtils.getPackageName(_activity)+"/files/image.jpg");
                InputStream in = getContentResolver().openInputStream(uri2);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                imageManager.SaveBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        else  if (requestCode != FILECHOOSER_RESULTCODE || (_uploadMessages == null && _uploadCallback == null)) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        } else {
            Uri result=null;
            Uri[] resultArray=null;
            // With RESULT_OK, a missing intent means the camera produced the file at
            // _cameraPhotoPath; otherwise the intent's data string is used. Any other result
            // leaves both values null, which answers the chooser with no file.
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    if (_cameraPhotoPath != null) {
                        result = Uri.parse(_cameraPhotoPath);
                        resultArray = new Uri[]{result};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        result = Uri.parse(dataString);
                        resultArray = new Uri[]{result};
                    }
                }
            }

            // Each callback gets exactly one answer and is then cleared, along with the camera
            // path, so a later chooser starts empty.
            if (_uploadCallback != null) {
                _uploadCallback.onReceiveValue(resultArray);
                _uploadCallback = null;
            }
            if (_uploadMessages != null) {
                _uploadMessages.onReceiveValue(result);
                _uploadMessages = null;
            }
            _cameraPhotoPath = null;
        }
    }

}
