// Stand-in for the Ezviz open SDK's com.videogo.util.MediaScanner: hands a saved file to the
// system's media scanner so the gallery shows it.
package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {
    private Context mContext;

    public MediaScanner(Context context) {
        mContext = context;
    }

    /** fileType is the extension, e.g. "jpg". */
    public void scanFile(String filePath, String fileType) {
        String mimeType = "jpg".equals(fileType) ? "image/jpeg" : null;
        MediaScannerConnection.scanFile(mContext, new String[]{filePath}, new String[]{mimeType}, null);
    }
}
