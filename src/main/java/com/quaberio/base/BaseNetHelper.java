package com.quaberio.base;

import android.app.Activity;

import com.quaberio.common.NetHeaderHelper;
import com.lanvevan.android.net.ConnectNetHelper;
import com.lanvevan.android.net.ErrorInfo;

/**
 * @ClassName: BaseNetHelper 
 * @Description: 网络请求帮助类基类，每个接口重构一次
 */
public abstract class BaseNetHelper extends ConnectNetHelper{
	
	/**
	 * Every helper shares the NetHeaderHelper instance and uses HTTP_TYPE_GET.
	 */
	public BaseNetHelper(Activity activity) {
		super(NetHeaderHelper.getInstance(), activity);
		setHttpType(HTTP_TYPE_GET);
	}
	
	@Override
	public void requestSuccess(Object obj) {
		// The parsed object must be a BaseBean and the activity a BaseActivity, or these casts
		// throw ClassCastException.
		((BaseActivity) activity).onSuccessResponse((BaseBean) obj);
	}
	
	@Override
	public void requestNetDataFail(ErrorInfo errorInfo) {
		super.requestNetDataFail(errorInfo);
	}
	
	/**
	 * 不使用xml解析传空
	 */
	@Override
	public Object initParser() {
		return null;
	}
	
	/**
	 * A non-null model selects the PARSE_TYPE_JSON_MODEL parser. A null one falls back to
	 * getParseType with initParser.
	 */
	@Override
	public abstract Object getModel();
}
