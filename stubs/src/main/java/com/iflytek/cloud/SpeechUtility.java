/*
 * Stand-in for iFlytek's com.iflytek.cloud.SpeechUtility, which opens the maker's cloud speech service for an
 * app id (no cloud here). It keeps the parameters it was created with.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
