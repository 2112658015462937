package com.landenex.ezviz.utils;

import com.videogo.openapi.EZConstants;

/**
 * Play state of one pane. playStatus: 0 not started, 1 loading, 2 stopped, 3 playing, 4 paused.
 */
public class PlayStatusInfo {
    public int playStatus = 0;
    public boolean isSoundOpen = false;
    public EZConstants.EZVideoLevel videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    /** 流量, MB */
    public float flowCount = 0;
    public long endTime = 0;
    public float mPlayScale = 1;
    public float mZoomScale = 0;
}
