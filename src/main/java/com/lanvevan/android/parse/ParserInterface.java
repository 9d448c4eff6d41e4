/*
 * Turns reply text into an object, given the model object to fill.
 */
package com.lanvevan.android.parse;

/**
 * 把返回的数据解析成对象，解析不了时返回null
 */
public interface ParserInterface {
	Object parse(String data, Object model);
}
