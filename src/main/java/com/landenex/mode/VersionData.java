/*
 * Pairs BaseData's code and text with a VersionInfo holding the latest-version details.
 */
package com.landenex.mode;

import android.os.Parcel;

public class VersionData extends BaseData{
    public VersionInfo data;

    protected VersionData(Parcel in) {
        super(in);
    }

    public String toString()
    {
        return "code:"+code+"  isEnforce:"+data.isEnforce+"  downloadUrl--"+data.downloadURL+"  content--"+data.content;
    }
}
