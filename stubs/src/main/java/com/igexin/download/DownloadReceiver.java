/*
 * Stand-in for Getui's com.igexin.download.DownloadReceiver (the SDK's own downloads, resumed on network
 * changes). Nothing is downloaded here, so it only receives.
 */
package com.igexin.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
