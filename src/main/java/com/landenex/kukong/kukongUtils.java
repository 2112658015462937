/*
 * Bridges Kookong SDK lookups to EzSDKResult. Each method starts an asynchronous SDK request, and
 * in its callback serializes the answer to a string and hands it on. Results arrive through static
 * EzSDKResult methods rather than return values, so callers must wait for those to fire. On
 * failure, getOperaters and getAreaId send the literal text "null", while manualMatchLineup sends
 * a JSON object whose resultCode is 3.
 */
package com.landenex.kukong;

import android.util.Log;

import com.google.gson.Gson;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.ProgramGuideList;
import com.kookong.app.data.SpList;
import com.kookong.sdk.bean.Channel;
import com.kookong.sdk.bean.ManualMatchLineupData;
import com.landenex.utils.EzSDKResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kukongUtils
{

    public static String TAG = "kukongUtils";

    public static void getOperaters(int remoteId)
    {
        KookongSDK.getOperaters(remoteId, new IRequestResult<SpList>() {
            @Override
            public void onSuccess(String tag, SpList spList) {
                // Serializes only the inner spList field, not the SpList wrapper.
                String result = new Gson().toJson(spList.spList);
                Log.i(TAG, "getOperaters:" +result);

                EzSDKResult.getOperatersReault(result);
            }

            @Override
            public void onFail(Integer integer, String s)
            {
                Log.i(TAG, "getOperaters:  onFail" + " integer=" + integer + "   s=" + s);
                // Sends the four-letter text "null", not a Java null, so the receiver must compare
                // against that string.
                EzSDKResult.getOperatersReault("null");
            }
        });
    }

    public static void getAreaId(String provinceName, String cityName, String regionName)
    {

        KookongSDK.getAreaId(provinceName, cityName, regionName, new IRequestResult<Integer>() {
            @Override
            public void onSuccess(String tag, Integer areaId) {
                Log.i(TAG, "getAreaId:" + areaId);
                // Converts the id to decimal text, e.g. 1234 becomes "1234"; a null areaId would
                // also give "null", the same text as the failure path.
                EzSDKResult.getAreaIdReault(areaId + "");
            }

            @Override
            public void onFail(Integer integer, String s) {
                Log.i(TAG, "getAreaId: " + " onFail" +  integer + "   " + s);
                EzSDKResult.getAreaIdReault("null");
            }

        });
    }

    public static void manualMatch(int spId,int areaId,String keyword)
    {

        // Forwards to manualMatchLineup with the same arguments.
        manualMatchLineup(spId, areaId, keyword);
    }

    public static void manualMatchLineup(int spId,int areaId,String keyword)
    {

        KookongSDK.manualMatchLineup(spId, areaId, keyword, new IRequestResult<ManualMatchLineupData>() {
            @Override
            public void onSuccess(String tag, ManualMatchLineupData manualMatchLineupData) {
                // A null result sends nothing, so in that case the caller gets no callback at all.
                if(manualMatchLineupData!=null){
                        List<Channel> list = manualMatchLineupData.getList();
                    // Gson gives a JSON array string, which is re-parsed into a JSONArray so it
                    // nests as an array, e.g. {"resultCode":<code>,"data":[...]}. A null list
                    // gives "null", which JSONArray rejects, so the object then holds only
                    // resultCode.
                    String result = new Gson().toJson(list);


                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("resultCode",manualMatchLineupData.getResultCode());
                        jsonObject.put("data",new JSONArray(result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, jsonObject.toString());

                    EzSDKResult.manualMatchResult(jsonObject.toString());
                }
            }
            @Override
            public void onFail(Integer integer, String s) {
                Log.i(TAG, "manualMatchLineup: " + " onFail" + integer + "   " + s);
                JSONObject jsonObject = new JSONObject();
                try {
                    // Code 3 marks failure for the receiver, and no data key is present.
                    jsonObject.put("resultCode", 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EzSDKResult.manualMatchResult(jsonObject.toString());
            }

        });
    }

    public static void getProgramGuide(int deviceId, int tvPosion, String day,String spId)
    {

        KookongSDK.getProgramGuide(deviceId, tvPosion, day,spId, new IRequestResult<ProgramGuideList>() {
            @Override
            public void onSuccess(String tag, ProgramGuideList list) {
                Log.i(TAG, "getProgramGuide"+"  onSuccess="+tag);
            }

            @Override
            public void onFail(Integer integer, String s) {
                Log.i(TAG, "getProgramGuide" + "  onFail" +  " integer" + integer +"    s="+s);
            }

        });
    }
}
