/*
 * Lazily created singleton that builds a new header map for each request from the location last
 * stored in Constant.
 */
package com.quaberio.common;

import android.app.Activity;

import com.lanvevan.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 每个请求的header：已定位时带上当前的纬度和经度
 */
public class NetHeaderHelper implements HeaderInterface {
	private static NetHeaderHelper instance;

	public static synchronized NetHeaderHelper getInstance() {
		if (instance == null) {
			instance = new NetHeaderHelper();
		}
		return instance;
	}

	@Override
	public HashMap<String, String> initHeader(Activity activity) {
		HashMap<String, String> headers = new HashMap<String, String>();
		// Both coordinates must be present and non-empty. If only one is set, neither is sent and
		// the map stays empty.
		if (!Utils.isNull(Constant.Lat) && !Utils.isNull(Constant.Lon)) {
			headers.put("lat", Constant.Lat);
			headers.put("lon", Constant.Lon);
		}
		return headers;
	}
}
