// Stand-in for the Ezviz open SDK's com.videogo.util.SDCardUtil: whether external storage can be
// written, and how many bytes are free there.
package com.videogo.util;

import android.os.Environment;

import java.io.File;

public class SDCardUtil {

    public static boolean isSDCardUseable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Free bytes on external storage, 0 when it is not mounted. */
    public static long getSDCardRemainSize() {
        if (!isSDCardUseable()) {
            return 0;
        }
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        return dir.getUsableSpace();
    }
}
