/*
 * Receives WeChat's callback intents, either as a new launch or as a new intent for the running
 * instance. It passes each one to the WeChat API handler, which calls back onReq or onResp. For a
 * pay response, the error code goes to EzSDKResult before the activity closes itself.
 */
package com.landenex.fuqiduo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.utils.EzSDKResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this activity with the answer to a pay request; the result goes to Unity as
 * CheckPayResult (0 paid, -1 failed, -2 cancelled).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is built with the app id and dispatches to this activity's onReq and onResp.
        WXAPIFactory.createWXAPI(this, ORZActivity.WeChatAPPID).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just delivered.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, ORZActivity.WeChatAPPID).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "onResp errCode:" + resp.errCode);
        // Responses of other types are not forwarded, but they still close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EzSDKResult.checkPayResult(resp.errCode);
        }
        // Finishing after every response keeps this screen from staying over the app.
        finish();
    }
}
