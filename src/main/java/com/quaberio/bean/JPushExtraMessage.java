package com.quaberio.bean;

/**
 * @ClassName: JPushExtraMessage
 * @Description: 接收极光推送消息
 */
public class JPushExtraMessage {
	/**
	 * Defaults to an empty string, not null, when no value is set.
	 */
	public String url = "";
}
