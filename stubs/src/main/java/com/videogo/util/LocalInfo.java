// Stand-in for the Ezviz open SDK's com.videogo.util.LocalInfo (local play settings), written from
// the callers in this app: the screen size, navigation bar height, PTZ prompt count and sound switch.
package com.videogo.util;

public class LocalInfo {
    private static LocalInfo mLocalInfo = null;

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mNavigationBarHeight = 0;
    private int mPtzPromptCount = 0;
    private boolean mSoundOpen = true;

    public static synchronized LocalInfo getInstance() {
        if (mLocalInfo == null) {
            mLocalInfo = new LocalInfo();
        }
        return mLocalInfo;
    }

    public void setScreenWidthHeight(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    public void setNavigationBarHeight(int height) {
        mNavigationBarHeight = height;
    }

    public int getPtzPromptCount() {
        return mPtzPromptCount;
    }

    public void setPtzPromptCount(int count) {
        mPtzPromptCount = count;
    }

    public boolean isSoundOpen() {
        return mSoundOpen;
    }

    public void setSoundOpen(boolean soundOpen) {
        mSoundOpen = soundOpen;
    }
}
