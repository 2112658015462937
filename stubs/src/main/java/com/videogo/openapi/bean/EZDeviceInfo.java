// Stand-in for the Ezviz open SDK's device bean (com.videogo.openapi.bean.EZDeviceInfo): one device
// of the cloud account with its cameras and detectors. Parcelable, so that subclasses (the app's
// EZDeviceInfo1) can parcel after it. The capabilities are kept in supportExtShort as
// "ptz=1,zoom=1,mirror=0,talk=2" (talk: an EZTalkbackCapability number).
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.EZConstants.EZTalkbackCapability;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo implements Parcelable {
    private String deviceSerial;
    private String deviceName;
    private String category;
    private String deviceVersion;
    /** 1 online, 2 offline. */
    private int status;
    private int defence;
    private int isEncrypt;
    private String supportExtShort;
    private ArrayList<EZCameraInfo> cameraInfoList;
    private ArrayList<EZDetectorInfo> detectorInfoList;

    public EZDeviceInfo() {
    }

    protected EZDeviceInfo(Parcel in) {
        deviceSerial = in.readString();
        deviceName = in.readString();
        category = in.readString();
        deviceVersion = in.readString();
        status = in.readInt();
        defence = in.readInt();
        isEncrypt = in.readInt();
        supportExtShort = in.readString();
        cameraInfoList = in.createTypedArrayList(EZCameraInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(deviceName);
        dest.writeString(category);
        dest.writeString(deviceVersion);
        dest.writeInt(status);
        dest.writeInt(defence);
        dest.writeInt(isEncrypt);
        dest.writeString(supportExtShort);
        dest.writeTypedList(cameraInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCategory() {
        return category;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public int getStatus() {
        return status;
    }

    public int getDefence() {
        return defence;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    public void setCameraInfoList(List<EZCameraInfo> cameraInfoList) {
        this.cameraInfoList = cameraInfoList == null ? null : new ArrayList<>(cameraInfoList);
    }

    public List<EZDetectorInfo> getDetectorInfoList() {
        return detectorInfoList;
    }

    public void setDetectorInfoList(List<EZDetectorInfo> detectorInfoList) {
        this.detectorInfoList = detectorInfoList == null ? null : new ArrayList<>(detectorInfoList);
    }

    public boolean isSupportPTZ() {
        return support("ptz") == 1;
    }

    public boolean isSupportZoom() {
        return support("zoom") == 1;
    }

    public boolean isSupportMirrorCenter() {
        return support("mirror") == 1;
    }

    public EZTalkbackCapability isSupportTalk() {
        int talk = support("talk");
        for (EZTalkbackCapability capability : EZTalkbackCapability.values()) {
            if (capability.getCapability() == talk) return capability;
        }
        return EZTalkbackCapability.EZTalkbackNoSupport;
    }

    private int support(String key) {
        if (supportExtShort == null) return 0;
        for (String pair : supportExtShort.split(",")) {
            String[] kv = pair.split("=");
            if (kv.length == 2 && kv[0].trim().equals(key)) return Integer.parseInt(kv[1].trim());
        }
        return 0;
    }
}
