/*
 * Timer callback that sets the shared back-key counter to zero, which ends the double-press
 * window.
 */
package com.lanvevan.android.tools;

import com.lanvevan.android.base.AbsInitApplication;

import java.util.TimerTask;

/**
 * 主页返回键计时结束，计数清零
 */
public class MyTask extends TimerTask {
	@Override
	public void run() {
		AbsInitApplication.BackKeyCount = 0;
	}
}
