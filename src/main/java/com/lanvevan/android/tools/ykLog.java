/*
 * Thin wrappers over android.util.Log that drop every message unless isDebug is set;
 * String.valueOf turns a null message into the text "null".
 */
package com.lanvevan.android.tools;

import android.util.Log;

import com.lanvevan.android.base.AbsInitApplication;

/**
 * 只在调试版本中输出的日志
 */
public class ykLog {
	public static void d(String tag, String msg) {
		if (AbsInitApplication.isDebug)
			Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (AbsInitApplication.isDebug)
			Log.e(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (AbsInitApplication.isDebug)
			Log.i(tag, String.valueOf(msg));
	}
}
