// Stand-in for the Ezviz open SDK's detector bean (com.videogo.openapi.bean.EZDetectorInfo): one
// sensor paired with an alarm host.
package com.videogo.openapi.bean;

public class EZDetectorInfo {
    private String detectorSerial;
    private String detectorType;
    private String detectorTypeName;
    /** 1 normal, 0 fault. */
    private int detectorState;
}
