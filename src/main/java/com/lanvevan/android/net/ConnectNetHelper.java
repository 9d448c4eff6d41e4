/*
 * Holds the per-request settings that a concrete network helper exposes: headers built once by a
 * HeaderInterface at construction, the HTTP method (POST unless changed), a parse type, a save
 * flag, a path, a timeout and a data model. Subclasses supply the URL and parameters through
 * initServerUrl and initParameter, and getRequestUrl and getParameters simply forward to them.
 * Response headers are stored through setResponseHeader for later reading. On failure the default
 * handler logs the error code and URL and shows a long toast on the held activity.
 */
package com.lanvevan.android.net;

import android.app.Activity;
import android.widget.Toast;

import com.lanvevan.android.tools.ykLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 访问网络连接的基类
 */
public abstract class ConnectNetHelper implements IConnectNetHelper {
	/**
	 * Filled once in the constructor from the HeaderInterface; getHeaders hands back this same map
	 * object.
	 */
	protected HashMap<String, String> mHeaders = null;
	/**
	 * 默认为post访问http请求
	 */
	private int mHttpType = HTTP_TYPE_POST;
	
	/**
	 * 解析类型
	 */
	private int mParseType = 100;

	/**
	 * 是否保存json或者xml或者data的标记位
	 */
	public boolean isSaveXmlOrJson = false;

	public String path = "";

	/**
	 * 错误码-IO异常
	 */
	public static final int ERROR_CODE_IO = 1;

	/**
	 * 错误码-Json解析异常
	 */
	public static final int ERROR_CODE_JSON = 2;

	/**
	 * 错误码-网络异常
	 */
	public static final int ERROR_CODE_NET = 3;

	/**
	 * 错误码-指令错误
	 */
	public static final int ERROR_CODE_COMMAND = 4;

	/**
	 * 其他异常
	 */
	public static final int ERROR_CODE_OTHER = 5;

	/**
	 * 没有异常
	 */
	public static final int NO_ERROR = 0;

	/**
	 * get访问
	 */
	public static final int HTTP_TYPE_GET = 0;

	/**
	 * post访问
	 */
	public static final int HTTP_TYPE_POST = 1;

	/**
	 * put访问
	 */
	public static final int HTTP_TYPE_PUT = 2;
	
	/**
	 * delete访问
	 */
	public static final int HTTP_TYPE_DELETE = 3;

	/**
	 * get和post能访问
	 */
	public static final int HTTP_TYPE_GET_OR_POST = -1;
	
	/**
	 * Defaults to true; changed only through setIsFinishActivity and readable directly by classes
	 * in this package.
	 */
	boolean isFinishActivity = true;


	/**
	 * Public per-instance value of 30 * 1000 = 30000, so one helper can be given its own timeout.
	 */
	public int TIMEOUT = 30 * 1000;
	/**
	 * 返回的headers数据
	 */
	protected Map<String, String> headers;
	/**
	 * 上下文---用来访问content，或者显示toast
	 */
	protected Activity activity;
	
	/**
	 * Left null by the two-argument constructor; subclasses such as the list and welcome helpers
	 * override getModel to build their own instead.
	 */
	protected Object model;

	/**
	 * 构造函数,需要请求所需要的header和activity
	 */
	public ConnectNetHelper(HeaderInterface headerInterface, Activity activity) {
		// initHeader is called with the activity argument before the field is assigned, so it does
		// not rely on this.activity.
		mHeaders = headerInterface.initHeader(activity);
		this.activity = activity;
	}
	
	/**
	 * 构造函数,需要请求所需要的header、activity和数据模型
	 */
	public ConnectNetHelper(HeaderInterface headerInterface, Activity activity, Object model) {
		mHeaders = headerInterface.initHeader(activity);
		this.activity = activity;
		
		this.model = model;
	}

	/**
	 * 初始化header数据
	 */
	@Override
	public HashMap<String, String> getHeaders() {
		return mHeaders;
	}

	public int getHttpType() {
		return mHttpType;
	}

	/**
	 * Any int is stored as given; no check against the HTTP_TYPE_ constants is made.
	 */
	public void setHttpType(int httpType) {
		mHttpType = httpType;
	}

	public int getParseType() {
		return mParseType;
	}

	public void setParseType(int parseType) {
		mParseType = parseType;
	}

	public boolean getIsSaveXmlOrJson() {
		return isSaveXmlOrJson;
	}

	public void setSaveXmlOrJson(boolean isSaveXmlOrJson) {
		this.isSaveXmlOrJson = isSaveXmlOrJson;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * 当返回网络数据失败时候
	 * 
	 * @param error
	 */
	@Override
	public void requestNetDataFail(ErrorInfo error) {
		// Logs the error code, then the URL rebuilt through getRequestUrl, then shows one generic
		// long toast on the held activity.
		ykLog.d("error", "errorCode = " + error.errorCode);
		ykLog.d("connecterror", "connecterror = " + getRequestUrl());
		Toast.makeText(activity, "网络异常, 请稍候再试.", Toast.LENGTH_LONG).show();
	}

	public Map<String, String> getResponseHeader() {
		return headers;
	}

	public void setResponseHeader(Map<String, String> headers) {
		this.headers = headers;
	}

	/**
	 * Empty hook that does nothing here; subclasses may override it.
	 */
	public void saveHeaders() {
		
	}

	/**
	 * Both simulation hooks are off by default: false here and null data in simulationData.
	 */
	@Override
	public boolean useSimulationData() {
		return false;
	}

	@Override
	public String simulationData() {
		return null;
	}

	public boolean isShowDialog() {
		return true;
	}

	public Object getModel() {
		return model;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	public void setIsFinishActivity(boolean isFinishActivity) {
		this.isFinishActivity = isFinishActivity;
	}

	/**
	 * Rebuilds the URL on each call by delegating to initServerUrl; nothing is cached.
	 */
	public String getRequestUrl() {
		return initServerUrl();
	}

	/**
	 * Likewise asks initParameter afresh on each call.
	 */
	public Map<String, String> getParameters() {
		return initParameter();
	}



}
