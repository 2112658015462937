/*
 * Holds shared constants and builds small JSON result strings of the form {"code": ..., "codetxt":
 * ...}. The two error builders use fixed negative codes and fixed messages, so callers can tell
 * them apart from the codes they pass themselves.
 */
package com.landenex.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Constants {

    public static final String EXTRA_ACTIVITY_VERIFCODE = "com.videogo.EXTRA_ACTIVITY_VERIFCODE";
    
    public static final int CODE_ERROR = -1000;
    public static final int CODE_ERROR_NET = -1001;
    
    /**
     * Both keys are literals, so the catch only logs. If it fires, the object is returned with
     * whatever keys were set before the failure.
     */
    public static String getResultJson(int code, String codetxt) {
    	JSONObject result = new JSONObject();
    	try {
			result.put("code", code);
			result.put("codetxt", codetxt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return result.toString();
    }
    
    /**
     * Gives the same result as getResultJson(CODE_ERROR, ...) with a fixed message.
     */
    public static String getErrorJson() {
    	JSONObject result = new JSONObject();
    	try {
			result.put("code", CODE_ERROR);
			result.put("codetxt", "请求失败");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return result.toString();
    }
    
    public static String getErrorNetJson() {
    	JSONObject result = new JSONObject();
    	try {
			result.put("code", CODE_ERROR_NET);
			result.put("codetxt", "网络异常");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return result.toString();
    }
    
}
