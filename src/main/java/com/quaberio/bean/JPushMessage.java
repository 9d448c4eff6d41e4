/*
 * Serializable holder for a push message's url, content and id, defaulting to empty strings and
 * zero.
 */
package com.quaberio.bean;

import java.io.Serializable;

/**
 * @ClassName: JPushMessage 
 * @Description: 接收极光推送消息
 */
public class JPushMessage implements Serializable {
	public String url = "";
    public String content = "";
    public int id = 0;
}
