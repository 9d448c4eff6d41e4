/*
 * Network helper for a location-based list: its URL joins the API base with a path read from
 * string resources, it sends no parameters, and each getModel call returns a fresh LocListBean
 * tagged "list".
 */
package com.quaberio.nethelper;

import com.fennedor.weilei.R;
import com.quaberio.base.BaseActivity;
import com.quaberio.base.BaseNetHelper;
import com.quaberio.bean.LocListBean;
import com.quaberio.common.Constant;

import java.util.HashMap;

/**
 * 访问服务器，获取根据地理位置获取的列表的接口
 */
public class LocListNetHelper extends BaseNetHelper {
	private BaseActivity activity;
	public LocListNetHelper(BaseActivity activity) {
		super(activity);
		this.activity = activity;
	}
	@Override
	public String initServerUrl() {
		// The path is looked up in the activity's resources on every call.
		return Constant.API_URL + activity.getResources().getString(R.string.loclist);
	}
	@Override
	public HashMap<String, String> initParameter() {
		// Returns null rather than an empty map.
		return null;
	}
	@Override
	public Object getModel() {
		return new LocListBean("list");
	}

}
