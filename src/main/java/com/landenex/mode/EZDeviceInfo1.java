/*
 * Extends the SDK's EZDeviceInfo with capability flags and a validation code while keeping
 * Parcelable support. The parent's fields go first via super, then three booleans as one byte each
 * (1 or 0), then an int and a string. The Parcel constructor reads them in exactly that order, so
 * a new field must be added at the same position in both places.
 */
package com.landenex.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.bean.EZDeviceInfo;

public class EZDeviceInfo1 extends EZDeviceInfo {

    public boolean isSupportPTZ;
    public boolean isSupportZoom;
    public boolean isSupportMirrorCenter;

    /**
     * Held as an int, unlike the boolean support flags, and it is the only field with a setter
     * here.
     */
    public int isSupportTalk;

    public String validateCode;

    public void setIsSupportTalk(int isSupportTalk) {
        this.isSupportTalk = isSupportTalk;
    }

    public EZDeviceInfo1() {
    }

    protected EZDeviceInfo1(Parcel in) {
        super(in);
        // Any non-zero byte reads as true.
        isSupportPTZ = in.readByte() != 0;
        isSupportZoom = in.readByte() != 0;
        isSupportMirrorCenter = in.readByte() != 0;
        isSupportTalk = in.readInt();
        validateCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isSupportPTZ ? 1 : 0));
        dest.writeByte((byte) (isSupportZoom ? 1 : 0));
        dest.writeByte((byte) (isSupportMirrorCenter ? 1 : 0));
        dest.writeInt(isSupportTalk);
        dest.writeString(validateCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EZDeviceInfo1> CREATOR = new Creator<EZDeviceInfo1>() {
        @Override
        public EZDeviceInfo1 createFromParcel(Parcel in) {
            return new EZDeviceInfo1(in);
        }

        @Override
        public EZDeviceInfo1[] newArray(int size) {
            return new EZDeviceInfo1[size];
        }
    };
}
