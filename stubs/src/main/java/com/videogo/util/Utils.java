// Stand-in for the Ezviz open SDK's com.videogo.util.Utils, written from the callers in this app:
// toasts with an optional error code, the error tip text and dip to pixels.
package com.videogo.util;

import android.content.Context;
import android.widget.Toast;

public class Utils {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId, int errCode) {
        Toast.makeText(context, getErrorTip(context, resId, errCode), Toast.LENGTH_SHORT).show();
    }

    /** The message with the error code after it, or the message alone when the code is 0. */
    public static String getErrorTip(Context context, int resId, int errCode) {
        String tip = context.getString(resId);
        if (errCode != 0) {
            tip = tip + " (" + errCode + ")";
        }
        return tip;
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
