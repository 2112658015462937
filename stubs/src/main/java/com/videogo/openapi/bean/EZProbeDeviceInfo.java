// Stand-in for the Ezviz open SDK's probe result (com.videogo.openapi.bean.EZProbeDeviceInfo): what
// the cloud knows of a serial before it is added.
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {
    private String deviceSerial;
    private String category;
    /** 1 online, 2 offline. */
    private int status;
    /** 1 when the device is already in this account. */
    private int isAdded;
}
