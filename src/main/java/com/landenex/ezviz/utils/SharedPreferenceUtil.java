/*
 * Stores per-device playback data, verification codes, a user token and a push JSON string in one
 * private preferences file. The constructor opens the file and one editor that every setter
 * shares; each setter commits synchronously, and getters read directly from the file.
 */
package com.landenex.ezviz.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	public SharedPreferenceUtil(Context context){
		// Every key below lives in this one file, so keys passed
		// to setData must not take the serial_channel forms used here.
		sp=context.getSharedPreferences("ORZtech", Context.MODE_PRIVATE);
		editor=sp.edit();
	}
	public void exit(){
		// Writes an empty token rather than removing the key, so getToken returns an empty string
		// either way.
		setToken("");
	}
	
	public void saveRealplayStreamFlow(String DeviceSerial,int channel,float data){
		editor.putFloat(DeviceSerial+"_"+channel+"_"+"StreamFlow", data);
		editor.commit();
	}
	public float getRealplayStreamFlow(String DeviceSerial,int channel){
		
		return sp.getFloat(DeviceSerial+"_"+channel+"_"+"StreamFlow",0f);
	}
	
	//保存开始结束时间
	public void saveRealPlayEndTime(String DeviceSerial,int channel,long time){
		// Suffix 1 marks the end time and 0 the start time: serial A1 with channel 2 gives the key
		// A1_2_1, and an unset time reads back as 0.
		editor.putLong(DeviceSerial+"_"+channel+"_"+"1", time);
		editor.commit();
	}
	public long getRealPlayEndTime(String DeviceSerial,int channel){
		return sp.getLong(DeviceSerial+"_"+channel+"_"+"1", 0);
	}
	
	public void saveRealPlayStartTime(String DeviceSerial,int channel,long time){
		editor.putLong(DeviceSerial+"_"+channel+"_"+"0", time);
		editor.commit();
	}
	public long getRealPlayStartTime(String DeviceSerial,int channel){
		return sp.getLong(DeviceSerial+"_"+channel+"_"+"0", 0);
	}
		
	public void setVerify(String serial,int channel,String code){
		editor.putString(serial+"_"+channel, code);
		editor.commit();
	}
	
	public String getVerify(String serial,int channel){
		// Returns null when no code was saved, unlike getToken and getGeTuiJson, which return an
		// empty string.
		return sp.getString(serial+"_"+channel, null);
	}
	public void setData(String key,String data){
		editor.putString(key, data);
		editor.commit();
	}
	
	public String getData(String key){
		return sp.getString(key, null);
	}
	
	public void setToken(String token){
	    editor.putString("user_token", token);
	    editor.commit();
	}
	public String getToken(){
	    return sp.getString("user_token", "");
	}
	
	public void setGeTuiJson(String data){
		editor.putString("getui", data);
		editor.commit();
	}
	public String getGeTuiJson(){
		return sp.getString("getui", "");
	}
	
}
