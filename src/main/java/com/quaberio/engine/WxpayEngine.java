/*
 * Starts a WeChat payment from order fields the caller already has: pay creates and registers an
 * API instance with the given app id, fills a PayReq with the remaining values, logs each field
 * and sends the request. The app id is also written to the public static APPID, which all
 * instances share.
 */
package com.quaberio.engine;

import com.quaberio.base.BaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanvevan.android.tools.ykLog;

public class WxpayEngine {

	public static String APPID;
	private IWXAPI api;
	private String TAG = "wxpay";
	private BaseActivity activity;

	
	public WxpayEngine(BaseActivity activity) {
		super();
		this.activity = activity;
	}



	public void pay(String appid, String noncestr,String packageValue,String partnerid,String prepayid,String sign,String timestamp,String outTradeNo)
	{

		APPID =appid;
		// A new API object is created and registered on every call, using the app id just stored.
		api = WXAPIFactory.createWXAPI(activity, APPID);
		api.registerApp(APPID);
		
		PayReq req = new PayReq();
		req.appId = appid;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.nonceStr = noncestr;
		req.timeStamp = timestamp;
		req.packageValue = packageValue;
		req.sign = sign;

		// Each field is logged at error level under the "wxpay" tag before sending.
		ykLog.e(TAG, "appId = " + appid);
		ykLog.e(TAG, "partnerId = " + partnerid);
		ykLog.e(TAG, "prepayId = " + prepayid);
		ykLog.e(TAG, "nonceStr = " + noncestr);
		ykLog.e(TAG, "timeStamp = " + timestamp);
		ykLog.e(TAG, "packageValue = " + packageValue);
		ykLog.e(TAG, "sign = " + sign);

		api.sendReq(req);
	}
}
