/*
 * Static helpers that ask framework services for network connectivity, external storage state,
 * this package's version and manifest meta-data, whether another package is installed, and whether
 * this app's process is in the foreground. Each helper takes a Context and queries the system on
 * every call; nothing is cached.
 */
package com.landenex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import java.util.List;

public class AppUtils {

    public static final String TAG = "AppUtils";

    //网络是否连接
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //SD卡是否可用
    public static boolean isSDCardEnable() {
        // Storage mounted read-only reports a different state string, so it counts as not usable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask only for the basic PackageInfo, which is enough for the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //版本名
    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives an empty string, not null, when the package lookup failed.
        return info == null ? "" : info.versionName;
    }

    //版本号
    public static String getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is an int, so concatenating it with "" turns 12 into "12".
        return info == null ? "" : info.versionCode + "";
    }

    //读取 AndroidManifest 里 application 的 meta-data
    public static String getAppMetaData(Context context, String key) {
        try {
            // Without GET_META_DATA the returned metaData is null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // Gives null when the key is missing or its value is not a string, such as a
                // numeric meta-data value.
                return appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    //是否安装了某个应用
    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            // Only the exception matters here: if the lookup throws NameNotFoundException, the
            // package counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //应用是否在前台
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // No process list counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches only the process named exactly like the package. Its importance must be
            // FOREGROUND, so a merely visible state returns false.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Log.i(TAG, "isRunningForeground " + process.processName);
                return true;
            }
        }
        return false;
    }
}
