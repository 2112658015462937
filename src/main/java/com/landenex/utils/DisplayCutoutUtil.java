/*
 * Static helpers for full-screen layout. One puts an activity in full screen and, from API 28,
 * lets content extend into the cutout on the short edges. Another decides whether a software
 * navigation bar exists. Others read the status and navigation bar heights from the framework's
 * dimension resources.
 */
package com.landenex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DisplayCutoutUtil {

    public static final String TAG = "DisplayCutoutUtil";

    /**
     * 全屏显示，刘海屏时内容延伸到刘海区域
     */
    public static void openFullScreenModel(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // layoutInDisplayCutoutMode exists only from API 28; older devices get just the fullscreen
        // flag.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The changed attributes must be set back on the window to take effect.
            window.setAttributes(lp);
        }
    }

    //设备是否有虚拟导航栏
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Looks up the framework's own boolean by name. An id of 0 means this build lacks it, and
        // the answer stays false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // qemu.hw.mainkeys overrides the resource: "1" means hardware keys, "0" a navigation bar.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // SystemProperties is a hidden class, so it is reached through reflection. Its static
            // get is invoked with the class as the receiver, which is ignored for a static method.
            Method get = systemProperties.getMethod("get", String.class);
            String navBarOverride = (String) get.invoke(systemProperties, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // If any reflection step fails, the answer from the resource stands.
            Log.e(TAG, "checkDeviceHasNavigationBar " + e);
        }
        return hasNavigationBar;
    }

    //导航栏高度
    public static int getNavigationBarHeight(Context context) {
        return getDimension(context, "navigation_bar_height");
    }

    //状态栏高度
    public static int getStatusBarHeight(Context context) {
        return getDimension(context, "status_bar_height");
    }

    private static int getDimension(Context context, String name) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier(name, "dimen", "android");
        // Gives 0 when the framework has no dimension by that name; otherwise gives the size
        // converted to whole pixels.
        return id > 0 ? rs.getDimensionPixelSize(id) : 0;
    }
}
