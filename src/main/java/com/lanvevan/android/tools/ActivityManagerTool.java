/*
 * Process-wide singleton that keeps the live activities in the order they were added. exit
 * finishes every listed activity and empties the list. isBottomActivity tells whether an activity
 * is the oldest one still listed. backIndex starts indexActivity, so indexActivity must be set
 * before backIndex is called.
 */
package com.lanvevan.android.tools;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录活着的activity，按加入的先后
 */
public class ActivityManagerTool {
	/**
	 * 主页，应用启动时设置
	 */
	public static Class<?> indexActivity;
	private static ActivityManagerTool manager;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityManagerTool getActivityManager() {
		if (manager == null) {
			manager = new ActivityManagerTool();
		}
		return manager;
	}

	public void add(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有activity
	 */
	public void exit() {
		// Loops over a copy, so a removal made while activities are finishing cannot break the
		// loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	/**
	 * 是否为最早加入、还活着的activity
	 */
	public boolean isBottomActivity(Activity activity) {
		// Compares by identity; an empty list always answers false.
		return !activities.isEmpty() && activities.get(0) == activity;
	}

	/**
	 * 回到主页并关闭当前页
	 */
	public void backIndex(Activity activity) {
		activity.startActivity(new Intent(activity, indexActivity));
		activity.finish();
	}
}
