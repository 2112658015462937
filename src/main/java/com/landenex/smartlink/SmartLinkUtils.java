/*
 * Broadcasts Wi-Fi credentials with Cooee on a background thread, which startCooee launches and
 * endCooee stops through the shared volatile mSending flag.
 */
package com.landenex.smartlink;

import android.util.Log;

import com.broadcom.cooee.Cooee;

public	class SmartLinkUtils {

	public	static	String	 TAG	=	"SmartLinkUtils";

	public	static	volatile	boolean	mSending	=	false;
	public	static	Thread	 smartlinkThread	=	null;

	public static void startCooee(final String	 ssid,	final String password,	final int localIp){

		Cooee.SetPacketInterval(8);
		// The flag is set before the thread starts, so the loop does not exit on its first check.
		mSending	=	true;

		smartlinkThread = new Thread(){
			@Override
			public void run() {
				super.run();
				
				// Sends repeatedly until endCooee clears mSending, and each result is only logged.
				while (mSending) {	
					//调用核心库中的发送方法 
					int result = Cooee.send(ssid, password, localIp); 
					Log.i(TAG, "a="+result);
				}
			}
		};
		smartlinkThread.start();

	}
	
	public static void endCooee(){
        // Clearing the flag lets the current send return and ends the loop; the thread is neither
        // joined nor interrupted.
        mSending = false;
        smartlinkThread = null;
	}
}
