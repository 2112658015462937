/*
 * Parcelable list of cameras that adds a data list to BaseData's code and text. The parent's
 * fields are written and read first, followed by the typed list, which is rebuilt element by
 * element through EZCameraData.CREATOR.
 */
package com.landenex.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EZCameraList extends BaseData implements Parcelable{

    public ArrayList<EZCameraData> data;

    protected EZCameraList(Parcel in) {
        super(in);
        // A null list is written as a marker and reads back as null, not as an empty list.
        data = in.createTypedArrayList(EZCameraData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EZCameraList> CREATOR = new Creator<EZCameraList>() {
        @Override
        public EZCameraList createFromParcel(Parcel in) {
            return new EZCameraList(in);
        }

        @Override
        public EZCameraList[] newArray(int size) {
            return new EZCameraList[size];
        }
    };
}
