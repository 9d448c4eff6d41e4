/*
 * Base class for reply models; the action code is set at construction and can only be read
 * afterwards.
 */
package com.quaberio.base;

/**
 * 所有返回数据模型的基类，actionCode 标明是哪个接口的数据
 */
public class BaseBean {
	private String actionCode;

	public BaseBean(String actionCode) {
		this.actionCode = actionCode;
	}

	public String getActionCode() {
		return actionCode;
	}
}
