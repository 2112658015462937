/*
 * Reads the decor view's system UI flags to tell whether the window is showing the navigation bar.
 */
package com.landenex.utils;

import android.app.Activity;
import android.view.View;

public class NavBarUtil {

    //导航栏当前是否显示：窗口没有隐藏它
    public static boolean isShowNavBar(Activity activity) {
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // True whenever the hide-navigation bit is clear, including on devices with no software
        // bar.
        return (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }
}
