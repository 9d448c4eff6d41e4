/*
 * Plain value that carries a failure's code and message; the one-argument constructor sets the
 * message to an empty string.
 */
package com.lanvevan.android.net;

/**
 * 请求失败的错误码和说明，错误码见 ConnectNetHelper.ERROR_CODE_*
 */
public class ErrorInfo {
	public int errorCode;
	public String errorMsg;

	public ErrorInfo(int errorCode) {
		this(errorCode, "");
	}

	public ErrorInfo(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}
}
