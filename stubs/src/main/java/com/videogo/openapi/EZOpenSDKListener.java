// Stand-in for the Ezviz open SDK's listener interfaces (com.videogo.openapi.EZOpenSDKListener).
package com.videogo.openapi;

public class EZOpenSDKListener {

    public interface EZStartConfigWifiCallback {
        void onStartConfigWifiCallback(EZConstants.EZWifiConfigStatus status);
    }
}
