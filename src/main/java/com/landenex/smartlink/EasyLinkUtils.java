/*
 * Wraps one EasyLink object to broadcast Wi-Fi credentials to a device and report the outcome. The
 * object is built from the first Context passed to getInstance. send fills the parameters and
 * starts the broadcast, and its callback logs the result and passes the success or failure code to
 * EzSDKResult. stop halts the broadcast and only logs what happened.
 */
package com.landenex.smartlink;

import android.content.Context;
import android.util.Log;

import com.landenex.utils.EzSDKResult;

import io.fogcloud.sdk.easylink.api.EasyLink;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

public class EasyLinkUtils
{

	public	static	String	TAG	=	"EasyLinkUtils";


	private	static	EasyLinkUtils	 instance	=	null;

	/**
	 * Later calls ignore their context, because the instance is built only once and then reused.
	 */
	public	static	EasyLinkUtils  getInstance(Context context)
	{
		if(instance	==	null)
		{
			instance	=	new EasyLinkUtils(context);
		}
		return instance;
	}


	EasyLink	 elp2p;

	private EasyLinkUtils(Context context)
	{
		elp2p = new EasyLink(context);
	}
	
	public void send(String	 ssid,	String	password){
		EasyLinkParams params = new EasyLinkParams();
		params.ssid = ssid;
		params.password = password;
		params.runSecond = 60000;
		params.sleeptime = 20;

		// Only the start callbacks reach EzSDKResult, and they pass on just the code, while the
		// message text is logged and then dropped.
		elp2p.startEasyLink(params, new EasyLinkCallBack() {
			
			@Override
			public void onSuccess(int code, String message) {
				Log.d(TAG, "startEasyLink--onSuccess" + code + message);
				EzSDKResult.easyLinkSuccess(code);
			}
			
			@Override
			public void onFailure(int code, String message) {
				Log.d(TAG, "startEasyLink--onFailure" + code + message);
				EzSDKResult.easyLinkFail(code);
			}
		});
	}

	public	 void	stop	()
	{
		elp2p.stopEasyLink(new EasyLinkCallBack() {
			
			@Override
			public void onSuccess(int code, String message) {
				Log.d(TAG, "stopEasyLink--success" + code + message);
			}
			
			@Override
			public void onFailure(int code, String message) {
				Log.d(TAG, "stopEasyLink--onFailure" + code + message);
			}
		});
	}

}
