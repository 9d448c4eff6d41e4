/*
 * Network helper that fetches welcome data from apps/fetch.json under the API base, with no
 * parameters and no parser of its own, and hands a WelcomeApk result back to WelcomeActivity.
 */
package com.quaberio.nethelper;

import android.app.Activity;

import com.quaberio.activity.WelcomeActivity;
import com.quaberio.base.BaseNetHelper;
import com.quaberio.bean.WelcomeApk;
import com.quaberio.common.Constant;

import java.util.HashMap;

public class WelcomeApkHelper extends BaseNetHelper{
    private WelcomeApk bean;
    private Activity activity;
    public WelcomeApkHelper(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String initServerUrl() {
        return Constant.API_URL + "apps/fetch.json";
    }

    @Override
    public HashMap<String,String> initParameter() {
        return null;
    }
	@Override
	public void requestSuccess(Object object) {
		// The result is delivered only when the activity is a WelcomeActivity and the object is a
		// WelcomeApk; any other pairing is dropped without notice.
		if (activity instanceof WelcomeActivity) {
			if (object instanceof WelcomeApk) {
				((WelcomeActivity) activity).getRequest((WelcomeApk) object);
			}
		}
	}
	@Override
	public Object initParser() {
		// Returns null, so this helper supplies no parser.
		return null;
	}
    @Override
    public Object getModel() {
        // Each call builds a fresh WelcomeApk tagged "welcome" and keeps it in bean, replacing the
        // previous one.
        bean = new WelcomeApk("welcome");
        return bean;
    }
    
    @Override
        public boolean isShowDialog() {
        	return true;
        }

}
