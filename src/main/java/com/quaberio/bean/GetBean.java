/*
 * Declares a single callback that receives a WelcomeApk.
 */
package com.quaberio.bean;

public interface GetBean {
	void getRequest(WelcomeApk apk);
}
