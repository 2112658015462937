/*
 * Parcelable description of one camera channel: its encryption flag, device serial and camera
 * number. Only those three fields cross a Parcel, in the order isEncrypt, deviceSerial, cameraNo.
 * The PTZ and zoom flags are not written, so an object read back from a Parcel has both set to
 * true by their initializers.
 */
package com.landenex.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class EZCameraData implements Parcelable
{
    public int isEncrypt;
    public int getIsEncrypt() {
        return isEncrypt;
    }

    public String deviceSerial;
    public int cameraNo;
    /**
     * Both flags default to true. isSupportPTZ is public and can be assigned directly, but no
     * method in this class changes isSupportZoom.
     */
    public boolean isSupportPTZ = true;
    private boolean isSupportZoom = true;

    public EZCameraData() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    protected EZCameraData(Parcel in) {
        isEncrypt = in.readInt();
        deviceSerial = in.readString();
        cameraNo = in.readInt();
    }

    public String toString() {
        return "isEncrypt:" + isEncrypt  + " CameraNo:" + cameraNo + " DeviceSerial:" + deviceSerial;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isEncrypt);
        dest.writeString(deviceSerial);
        dest.writeInt(cameraNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EZCameraData> CREATOR = new Creator<EZCameraData>() {
        @Override
        public EZCameraData createFromParcel(Parcel in) {
            return new EZCameraData(in);
        }

        @Override
        public EZCameraData[] newArray(int size) {
            return new EZCameraData[size];
        }
    };

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public boolean isSupportPTZ() {
        return isSupportPTZ;
    }

    public boolean isSupportZoom() {
        return isSupportZoom;
    }
}
