/*
 * Base model for a response with a numeric code and its text, made Parcelable by writing code and
 * then codetxt. Subclasses write their own fields after these two, so every read must follow the
 * same order.
 */
package com.landenex.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseData implements Parcelable {

    public int code;
    public String codetxt;

    protected BaseData(Parcel in) {
        code = in.readInt();
        codetxt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(codetxt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseData> CREATOR = new Creator<BaseData>() {
        @Override
        public BaseData createFromParcel(Parcel in) {
            return new BaseData(in);
        }

        @Override
        public BaseData[] newArray(int size) {
            return new BaseData[size];
        }
    };
}
