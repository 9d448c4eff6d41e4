/*
 * Supplies the header map that each request sends, built for the given activity.
 */
package com.lanvevan.android.net;

import android.app.Activity;

import java.util.HashMap;

/**
 * 提供请求的header数据
 */
public interface HeaderInterface {
	HashMap<String, String> initHeader(Activity activity);
}
