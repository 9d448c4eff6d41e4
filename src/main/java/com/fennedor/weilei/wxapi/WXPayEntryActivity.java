/*
 * Receives WeChat SDK callbacks for a payment result and passes them on to the app's payment
 * listener. The activity builds an IWXAPI from WxpayEngine.APPID and hands it each incoming intent
 * (in onCreate, process and onNewIntent), so the SDK can call onReq or onResp with this instance
 * as handler. onResp reports a payment response to the registered WxPayedListener callback, clears
 * the shared app id and closes the screen.
 */
package com.fennedor.weilei.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.fennedor.weilei.R;
import com.quaberio.base.BaseActivity;
import com.quaberio.base.BaseBean;
import com.quaberio.common.Utils;
import com.quaberio.engine.WxpayEngine;
import com.quaberio.listener.WxPayedListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanvevan.android.tools.ykLog;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String TAG = "wxpay";
    /**
     * Holds the last response passed to onResp.
     */
    private BaseResp resp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, WxpayEngine.APPID);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new result rather than the
        // one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ykLog.d(TAG, "onPayFinish, errCode = " + String.valueOf(resp.errCode) + "; errStr = " + resp.errStr);
        this.resp = resp;
        WxPayedListener listener = WxPayedListener.getInstance();
        WxPayedListener.OnPayed onPayed = listener.getOnPayed();

        // 5: pay response type
        if (resp.getType() == 5) {

            // The success or failure callback fires only when the isNull check on
            // WxpayEngine.APPID passes; errCode 0 counts as success, and any other code passes
            // errStr to onFaild.
            if (Utils.isNull(WxpayEngine.APPID)) {
                if (resp.errCode == 0) {//支付成功
                    onPayed.onSuccess();
                } else {
                    onPayed.onFaild(resp.errStr);
                }
            }
            // Clears the shared app id after each payment response, whether or not the listener
            // was called, before the screen closes.
            WxpayEngine.APPID = "";
            finish();
        }

    }
    @Override
    protected void initPageView() {
        
    }
    @Override
    protected int initPageLayoutID() {
        return R.layout.pay_result;
    }
    @Override
    protected void process(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, WxpayEngine.APPID);
        api.handleIntent(getIntent(), this);
    }
    
    @Override
    protected void onSuccessResponse(BaseBean response) {
        
    }
}
