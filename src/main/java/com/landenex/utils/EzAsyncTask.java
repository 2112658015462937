/*
 * Carries requests tagged "Unity" to the EZOpenSDK camera SDK, to the Alipay and WeChat pay SDKs
 * and to app assets. Most methods wrap one blocking SDK call in an AsyncTask. doInBackground runs
 * the call on a worker thread and stores data or an error code in fields of the task.
 * onPostExecute then reads those fields on the main thread and reports through a static
 * EzSDKResult method. Results go out either as ints (1 or EZ_RESULT_SUCCESS for success, otherwise
 * an SDK error code) or as JSON strings. Some calls reach the SDK through EZOpenSDK.getInstance()
 * and others through ORZActivity.getOpenSDK().
 */
package com.landenex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.ezviz.ParseJsonUtils;
import com.landenex.ezviz.ui.EZRealPlayActivity;
import com.landenex.mode.EZDeviceInfo1;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.util.ReflectionUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EzAsyncTask {
	private static EzAsyncTask instance;
	public static final String TAG = "Unity";
	public static final int EZ_RESULT_SUCCESS = 1;
	public static final int EZ_RESULT_FAIL = 0;
	/**
	 * Lazy singleton. The first call creates the instance and later calls reuse it.
	 */
	public static EzAsyncTask getInstance() {
		if (instance == null) {
			instance = new EzAsyncTask();
		}
		return instance;
	}
	
	public void setEzoDefence(String deviceSerial, String defence) {
		AsyncTask<String, Void, Boolean> setEzoDefence = new AsyncTask<String, Void, Boolean>() {

			private int mErrorCode = 0;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(String... args) {
				String deviceSerial_ = args[0];
				String code = args[1];
				EZConstants.EZDefenceStatus status;
				// Maps the defence code to a status. "8" gives ATHOME, "16" gives OUTER, "0" gives
				// IPC_CLOSE and "1" gives IPC_OPEN. Any other string, for example "4", falls back
				// to ALARMHOST_SLEEP.
				status = EZConstants.EZDefenceStatus.EZDefence_ALARMHOST_SLEEP;
				if(code.equals("8"))
					status = EZConstants.EZDefenceStatus.EZDefence_ALARMHOST_ATHOME;
				else if(code.equals("16"))
					status = EZConstants.EZDefenceStatus.EZDefence_ALARMHOST_OUTER;
				else if(code.equals("0"))
					status = EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE;
				else if(code.equals("1"))
					status = EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN;
				
				// A BaseException is only printed, so the caller gets EZ_RESULT_FAIL with no error
				// code.
				try {
					return EZOpenSDK.getInstance().setDefence(
							deviceSerial_, status);
				} catch (BaseException e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					EzSDKResult.setDefenceResult(EZ_RESULT_SUCCESS);
				} else {
					EzSDKResult.setDefenceResult(EZ_RESULT_FAIL);
				}
			}

		};
		setEzoDefence.execute(deviceSerial, defence);
	}
	
	public void ezoGetDeviceList() {
		AsyncTask<Void, Void, Boolean> getEzoDeviceList = new AsyncTask<Void, Void, Boolean>() {

			private ErrorInfo mErrorInfo = null;
			List<EZDeviceInfo> list = null;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(Void... args) {
				try {
					// Asks for page 0 with room for up to 1000 devices, so accounts with more than
					// that are cut off at one page.
					list = EZOpenSDK.getInstance().getDeviceList(0, 1000);
					return true;
				} catch (BaseException e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					String result_str = ParseJsonUtils.parseEZDeviceInfoListToJson(list);
					CLog.o().i(result_str);
					EzSDKResult.ezoDeviceList(result_str);
				} else {
					// A failure is reported as an empty string instead of JSON, so the receiver
					// must check for "" before parsing.
					EzSDKResult.ezoDeviceList("");
				}
			}

		};
		getEzoDeviceList.execute();
	}
	
	public void ezoLogOut() {
		AsyncTask<Void, Void, Void> ezoLogOut = new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... args) {
					// There is no error path, so ezoLogOutSuc is called every time the task
					// finishes.
					EZOpenSDK.getInstance().logout();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				EzSDKResult.ezoLogOutSuc();
			}

		};
		ezoLogOut.execute();
	}
	
	/**
	 * Runs on the caller's thread with no task. The JSON device list is parsed into parcelable
	 * objects for the new activity, and the current camera is passed on as the raw string.
	 */
	public void startRealPlay(Context context, String deviceList, String cameraInfo) {
		Log.i(TAG, "startRealPlay>>deviceList>>   "+deviceList);
		ArrayList<EZDeviceInfo1> infos = ParseJsonUtils.parseJsonToEZDeviceList(deviceList);
		Intent intent = new Intent(context, EZRealPlayActivity.class);
		intent.putParcelableArrayListExtra("CAMERA_LIST", infos);
		intent.putExtra("CAMERA_CURRENT", cameraInfo);
		context.startActivity(intent);
	}
	
	public void startConfigWifi(Context context, String wifiName, String wifiPwd, String deviceSerial) {
		// Any Wi-Fi configuration still running is stopped first, so only one callback stream is
		// active at a time.
		ORZActivity.getOpenSDK().stopConfigWiFi();
		ORZActivity.getOpenSDK().startConfigWifi(context, wifiName, wifiPwd, deviceSerial, new EZOpenSDKListener.EZStartConfigWifiCallback() {
			
			@Override
			public void onStartConfigWifiCallback(EZConstants.EZWifiConfigStatus status) {
				Log.i(TAG, "wifi status>>  "+status.getStatus());
				// Each status change is sent on as the string form of its numeric status, and it
				// may be called many times during one configuration.
				EzSDKResult.startConfigWifiResult(status.getStatus()+"");
			}
		});
	}
	
	public void setDeviceEncryptStatus(String deviceSerial, String code, boolean status) {
		// The encrypt flag is not passed through execute. The inner class captures it from the
		// method parameter, while serial and code are passed as arguments.
		new AsyncTask<String, Void, Boolean>() {
			private int mErrorCode = 0;
			
			protected Boolean doInBackground(String... args) {
				String deviceSerial_ = args[0];
				String code = args[1];
				try {
					ORZActivity.getOpenSDK().setDeviceEncryptStatus(deviceSerial_, code, status);
					return true;
				} catch (BaseException e) {
					ErrorInfo errorInfo = (ErrorInfo) e.getObject();
					// This assumes the exception carries an ErrorInfo; the cast fails if it
					// carries another type.
					mErrorCode = errorInfo.errorCode;
				}
				return false;
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				
			};	
		}.execute(deviceSerial, code);
	}
	
	/**
	 * Success and failure are both reported through getDeviceInfoResult as JSON. On failure the
	 * object holds errorCode as a string plus errorInfo, so the receiver tells the two cases apart
	 * by their keys.
	 */
	public void getDeviceInfo(String deviceSerial) {
		new AsyncTask<String, Void, Boolean>() {
			private ErrorInfo mErrorInfo = null;
			EZDeviceInfo mEZDeviceInfo = null;
			
			protected Boolean doInBackground(String... args) {
				String deviceSerial = args[0];
				try {
					mEZDeviceInfo = ORZActivity.getOpenSDK().getDeviceInfo(deviceSerial);
					return true;
				} catch (BaseException e) {
					// The error is kept in a field because onPostExecute needs it on the main
					// thread to build the failure JSON.
					mErrorInfo = (ErrorInfo) e.getObject();
				}
				return false;
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					try {
						String resStr = ParseJsonUtils.parseEZDeviceInfoToJson(mEZDeviceInfo).toString();
						Log.i(TAG, "getDeviceInfo>>"+resStr);
						EzSDKResult.getDeviceInfoResult(resStr);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					JSONObject res = new JSONObject();
					try {
						res.put("errorCode",mErrorInfo.errorCode+"");
						res.put("errorInfo", mErrorInfo.description);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Log.i(TAG, "getDeviceInfo>>"+res.toString());
					EzSDKResult.getDeviceInfoResult(res.toString());
				}
			};	
		}.execute(deviceSerial);
	}
	
	/**
	 * Follows the same success/error JSON pattern as getDeviceInfo, but the probe result is
	 * converted by reflection. It is converted twice: once for the log and once for the callback.
	 */
	public void probeDeviceInfo(String deviceSerial) {
		new AsyncTask<String, Void, Boolean>() {
			private ErrorInfo mErrorInfo = null;
			EZProbeDeviceInfo mEZProbeDeviceInfo = null;
			
			protected Boolean doInBackground(String... args) {
				String deviceSerial = args[0];
				try {
					mEZProbeDeviceInfo = ORZActivity.getOpenSDK().probeDeviceInfo(deviceSerial);
					return true;
				} catch (BaseException e) {
					mErrorInfo = (ErrorInfo) e.getObject();
				}
				return false;
			}
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					Log.i(TAG,ReflectionUtils.convObjectToJSON(mEZProbeDeviceInfo).toString());
					EzSDKResult.probeDeviceInfoResult(ReflectionUtils.convObjectToJSON(mEZProbeDeviceInfo).toString());
				} else {
					JSONObject res = new JSONObject();
					try {
						res.put("errorCode",mErrorInfo.errorCode+"");
						res.put("errorInfo", mErrorInfo.description);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Log.i(TAG,res.toString());
					EzSDKResult.probeDeviceInfoResult(res.toString());
				}
			};	
		}.execute(deviceSerial);
	}
	/**
	 * The int channel is turned into a string so it can travel through the String varargs of
	 * execute, and it is parsed back in doInBackground. On failure imgUrl stays "".
	 */
	public void captureCamera(String deviceSerial, int channelNo) {
		new AsyncTask<String, Void, Boolean>() {
			private int mErrorCode = 0;
			String imgUrl = "";
			
			protected Boolean doInBackground(String... args) {
				String deviceSerial = args[0];
				int channelNo = Integer.parseInt(args[1]);
				try {
					imgUrl = ORZActivity.getOpenSDK().captureCamera(deviceSerial, channelNo);
					return true;
				} catch (BaseException e) {
					ErrorInfo errorInfo = (ErrorInfo) e.getObject();
					mErrorCode = errorInfo.errorCode;
				}
				return false;
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					EzSDKResult.captureCameraResult(1, imgUrl);
				} else {
					EzSDKResult.captureCameraResult(mErrorCode, imgUrl);
				}
			};	
		}.execute(deviceSerial, channelNo+"");
	}
	
	public void setDeviceName(String deviceSerial, String deviceName) {
		new AsyncTask<String, Void, Boolean>() {
			private int mErrorCode = 0;
			// The SDK's boolean is passed straight through. If the SDK returns false without
			// throwing, mErrorCode is still 0, so the caller receives 0.
			protected Boolean doInBackground(String... args) {
				String deviceSerial = args[0];
				String deviceName = args[1];
				try {
					return ORZActivity.getOpenSDK().setDeviceName(deviceSerial, deviceName);
				} catch (BaseException e) {
					ErrorInfo errorInfo = (ErrorInfo) e.getObject();
					mErrorCode = errorInfo.errorCode;
				}
				return false;
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					EzSDKResult.setDeviceNameResult(1);
				} else {
					EzSDKResult.setDeviceNameResult(mErrorCode);
				}
			};	
		}.execute(deviceSerial, deviceName);
	}
	
	public void controlVideoFlip(String deviceSerial, int channelNo) {
		new AsyncTask<String, Void, Boolean>() {
			private int mErrorCode = 0;
			protected Boolean doInBackground(String... args) {
				String deviceSerial = args[0];
				int channelNo = Integer.parseInt(args[1]);
				try {
					// Always sends the flip display command; the channel comes from the string
					// argument parsed back to an int.
					ORZActivity.getOpenSDK().controlVideoFlip(deviceSerial, channelNo, EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip);
					return true;
				} catch (BaseException e) {
					ErrorInfo errorInfo = (ErrorInfo) e.getObject();
					mErrorCode = errorInfo.errorCode;
				}
				return false;
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					EzSDKResult.videoFlipResult(1);
				} else {
					EzSDKResult.videoFlipResult(mErrorCode);
				}
			};	
		}.execute(deviceSerial, channelNo+"");
	}
	
	public void deleteEZODevice(String deviceSerial) {
		new AsyncTask<String, Void, Boolean>() {
			private int mErrorCode = 0;
			
			protected Boolean doInBackground(String... args) {
				String deviceSerial = args[0];
				try {
					// Uses the same pattern as setDeviceName: 1 on success, the SDK error code on
					// an exception, and 0 when the SDK returns false without throwing.
					return ORZActivity.getOpenSDK().deleteDevice(deviceSerial);
				} catch (BaseException e) {
					ErrorInfo errorInfo = (ErrorInfo) e.getObject();
					mErrorCode = errorInfo.errorCode;
				}
				return false;
			}
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					EzSDKResult.deleteEZODeviceResult(1);
				} else {
					EzSDKResult.deleteEZODeviceResult(mErrorCode);
				}
			};	
		}.execute(deviceSerial);
	}
	
	
	public void requestAlipay(final Activity activity, String payInfo) {
		AsyncTask<String, Void, String> requestAlipayTask = new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... args) {
				// payV2 blocks, which is why it runs in doInBackground. The activity is final
				// because the inner class captures it.
				PayTask alipay = new PayTask(activity);
				Map<String, String> result = alipay.payV2(args[0], true);
				return result.toString();
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Log.i(TAG, "支付宝支付结果》》"+result);
				// The result map is only logged, and checkPayResult always receives 0 whatever the
				// map holds.
				EzSDKResult.checkPayResult(0);
			}
		};
		requestAlipayTask.execute(payInfo);
	}
	
	public void requestWechatPay(final Context context, String params) {
		// Takes the IWXAPI from the activity that ORZActivity currently holds, so that activity
		// must be set before this call.
		requestWechatPay(context, params, ORZActivity.getActivity().weChatAPI);
	}
	
	public void requestWechatPay(final Context context, final String params, final IWXAPI weChatAPI) {
		PayReq req = new PayReq();
		// Expects "key=value" pairs joined by "&". Unknown keys are skipped. A known key with no
		// "=" throws ArrayIndexOutOfBoundsException at keyValue[1]. A value that contains "=" is
		// cut short: "sign=ab==" splits to ["sign","ab"] because trailing empty strings are
		// dropped.
		String param[] = params.split("&");
		for(String p:param) {
			String keyValue[] = p.split("=");
			// Any appid in params is ignored, and the app's own WeChatAPPID is used instead.
			if (keyValue[0].equals("appid"))
				req.appId = ORZActivity.WeChatAPPID;
			else if (keyValue[0].equals("partnerid"))
				req.partnerId = keyValue[1];
			else if (keyValue[0].equals("sign"))
				req.sign = keyValue[1];
			else if (keyValue[0].equals("timestamp"))
				req.timeStamp = keyValue[1];
			else if(keyValue[0].equals("prepayid"))
				req.prepayId = keyValue[1];
			else if(keyValue[0].equals("noncestr"))
				req.nonceStr = keyValue[1];
		}
		// Set after the loop as a fixed value, because package is not among the parsed keys.
		req.packageValue = "Sign=WXPay";
		weChatAPI.sendReq(req);
	}
	
	/**
	 * Reads in 1024-byte chunks until read returns -1, then closes both streams. If an IOException
	 * occurs, the bytes read so far are returned and the streams are not closed.
	 */
	private byte[] readtextbytes(InputStream inputStream)
	{
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		try
		{
			Log.v(TAG, " readtextbytes length="+inputStream.available() );
			byte[] buf = new byte[1024];
			int readSize = 0;
			while( (readSize=inputStream.read(buf))!=-1)

			{
				bytestream.write(buf,0,readSize);
			}
			bytestream.close();
			inputStream.close();
		}
		catch( IOException e)
		{
			Log.v(TAG,e.getMessage());
		}
		return bytestream.toByteArray() ;
	}
	public byte[] LoadFile(Context context,String filename)
	{

		// A missing asset returns null before the AssetManager is opened, so callers must handle
		// null.
		if( ! isFileExists(context,filename) )

			return null ;

		AssetManager am = context.getAssets();

		InputStream in = null;
		try
		{
			in = am.open( filename );
		}
		catch( IOException e)
		{
			Log.v(TAG,e.getMessage());
		}
		// If open threw, in is still null here, and readtextbytes then fails at available() with a
		// NullPointerException, which its IOException catch does not handle.
		byte[] bytes = readtextbytes( in );

		return bytes;
	}
	public boolean isFileExists(Context context,String filename)
	{
		AssetManager am = context.getAssets();
		String[] files = null;
		String path_name = filename;
		String path;
		int last;
		// Splits the path at its last "/". For "data/cfg/a.txt", last is 8, the name is "a.txt"
		// and the folder is "data/cfg". With no slash (last -1), or with only a leading one (last
		// 0), the asset root "" is listed.
		last  = filename.lastIndexOf("/");
		path_name = path_name.substring(last+1);

		Log.i(TAG, "last:"+last);
		path = (last > 0 ) ? filename.substring(0, last) : "";
		try {
			files = am.list(path);
			for(int i=0;i<files.length;i++)
			{
				Log.d(TAG, "isFileExists  list   name: " + files[i]);
				// Only the searched name is trimmed; each listed entry must match it exactly, case
				// included.
				if( files[i].equals(path_name.trim()) )
				{
					return true;

				}

			}
		}catch (IOException e) {
			// A listing failure is only printed, and the method goes on to return false as if the
			// file were absent.
			e.printStackTrace();
		}
		System.out.println("不存在！");
		return false;
	}
}
