// Stand-in for the Umeng analytics SDK, which no registry serves: a plain stand-in that records
// nothing, so the app's calls run.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Ignored; Umeng toggles its crash catching here.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
