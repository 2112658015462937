/*
 * Stand-in for MXCHIP FogCloud's io.fogcloud.sdk.easylink.helper.EasyLinkCallBack: EasyLink's answer
 * to start and stop.
 */
package io.fogcloud.sdk.easylink.helper;

public interface EasyLinkCallBack {
    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
