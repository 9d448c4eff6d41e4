// Stand-in for the Baidu map SDK, which no registry serves: a plain renderer stand-in.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Empty; the Baidu SDK must run this before maps.
     */
    public static void initialize(Context context) {
    }
}
