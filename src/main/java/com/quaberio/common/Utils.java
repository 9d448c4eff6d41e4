/*
 * Small string checks shared across the app; isNull treats an empty string the same as null.
 */
package com.quaberio.common;

public class Utils {
	/**
	 * null 或空字符串
	 */
	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}
}
