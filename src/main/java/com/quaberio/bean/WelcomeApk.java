/*
 * Update-check reply: versionCode stays 0 and url stays null unless parsing fills them.
 */
package com.quaberio.bean;

import com.quaberio.base.BaseBean;

/**
 * 服务器上最新的安装包：版本号和下载地址
 */
public class WelcomeApk extends BaseBean {
	private int versionCode;
	private String url;

	public WelcomeApk(String resultcode) {
		super(resultcode);
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getUrl() {
		return url;
	}
}
