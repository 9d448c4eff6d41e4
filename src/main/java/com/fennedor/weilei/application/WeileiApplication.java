/*
 * Sets up process-wide state when the app starts: debug flags and the cache directory for the base
 * library, IndexActivity as the index activity for ActivityManagerTool, uncaught-exception capture
 * for analytics, then push service initialization.
 */
package com.fennedor.weilei.application;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.fennedor.weilei.BuildConfig;
import com.umeng.analytics.MobclickAgent;
import com.lanvevan.android.base.AbsInitApplication;
import com.lanvevan.android.tools.ActivityManagerTool;
import com.quaberio.activity.IndexActivity;

public class WeileiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        
        AbsInitApplication.isDebug = BuildConfig.DEBUG;
        // The appended slash makes the stored path end in a separator.
        AbsInitApplication.CACHE_PATH = getCacheDir().getPath() + "/";
        ActivityManagerTool.indexActivity = IndexActivity.class;
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.setDebugMode(BuildConfig.DEBUG);
        
        if(BuildConfig.DEBUG)
            JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

}
