/*
 * Holds process-wide static state that other classes read: ykLog writes only while isDebug is
 * true, and MyTask sets BackKeyCount back to zero.
 */
package com.lanvevan.android.base;

/**
 * 应用的全局设置：调试标记、返回键计数和缓存目录
 */
public abstract class AbsInitApplication {
	public static boolean isDebug = false;
	/**
	 * 主页上连续按返回键的次数，MyTask 一秒后清零
	 */
	public static int BackKeyCount = 0;
	/**
	 * 保存网络原始数据的目录，以 / 结尾
	 */
	public static String CACHE_PATH = "";
}
