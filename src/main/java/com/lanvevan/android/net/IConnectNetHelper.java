/*
 * Contract a request helper fulfils: it supplies the URL, headers, parameters and parser, and it
 * receives either the parsed result or an ErrorInfo.
 */
package com.lanvevan.android.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求帮助类的接口
 */
public interface IConnectNetHelper {
	HashMap<String, String> getHeaders();

	void requestNetDataFail(ErrorInfo error);

	boolean useSimulationData();

	String simulationData();

	String initServerUrl();

	Map<String, String> initParameter();

	Object initParser();

	void requestSuccess(Object obj);
}
