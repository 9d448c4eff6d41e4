/*
 * Adapts a ConnectNetHelper to a Volley request whose reply body comes back as a string. Volley
 * calls getHeaders and getParams while it sends the request, and both simply ask the helper.
 * parseNetworkResponse keeps the response headers and decodes the body. deliverResponse then hands
 * those headers to the listener before the body, so the listener already has the headers when
 * onResponse runs.
 */
package com.lanvevan.android.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * 按 helper 的方式、地址、header、参数和超时发出的 Volley 请求，以 helper 的 activity 为 tag
 */
public class YkuRequest extends com.android.volley.Request<String> {

	/**
	 * 先收到返回的headers，再收到返回的数据
	 */
	public interface Listener<T> extends Response.Listener<T> {
		void onHeaders(Map<String, String> headers);
	}

	private final ConnectNetHelper helper;
	private final Listener<String> listener;
	/**
	 * parseNetworkResponse writes this field and deliverResponse reads it, and Volley runs those
	 * two methods on different threads, so the field is volatile.
	 */
	private volatile Map<String, String> responseHeaders;

	public YkuRequest(ConnectNetHelper helper, Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(helper.getHttpType(), helper.getRequestUrl(), errorListener);
		this.helper = helper;
		this.listener = listener;
		// Tagging the request with the activity lets that activity's pending requests be cancelled
		// together by tag.
		setTag(helper.activity);
		// TIMEOUT is the first attempt's timeout. With Volley's default of one retry and a backoff
		// multiplier of 1, a TIMEOUT of 200 gives attempts of 200 ms and then 400 ms.
		setRetryPolicy(new DefaultRetryPolicy(helper.TIMEOUT,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = helper.getHeaders();
		// A helper that returns null gets an empty map, so the request goes out with no extra
		// headers instead of failing.
		return headers != null ? headers : Collections.<String, String> emptyMap();
	}

	@Override
	protected Map<String, String> getParams() {
		return helper.getParameters();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		responseHeaders = response.headers;
		String data;
		try {
			// Decodes with the charset named in Content-Type and uses UTF-8 when none is named;
			// for example, "text/html; charset=GBK" is decoded as GBK.
			data = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name falls back to the platform's default charset.
			data = new String(response.data);
		}
		return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onHeaders(responseHeaders);
		listener.onResponse(response);
	}
}
