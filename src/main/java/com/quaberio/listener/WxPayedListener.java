/*
 * Lazily created single instance that holds one OnPayed callback, so payment code can reach it
 * through getInstance.
 */
package com.quaberio.listener;

/**
 * 微信支付监听器
 */
public class WxPayedListener {


	private OnPayed onPayed;
	private static WxPayedListener	wxPayedListener;


	private WxPayedListener(){
	}

	public static WxPayedListener getInstance() {
		if (wxPayedListener == null) {
			wxPayedListener = new WxPayedListener();
		}
		return wxPayedListener;
	}


	
	public OnPayed getOnPayed() {
		return onPayed;
	}


	/**
	 * Replaces any earlier callback; only one is held at a time.
	 */
	public void setOnPayed(OnPayed onPayed) {
		this.onPayed = onPayed;
	}




	public  interface  OnPayed{
		public void onPayed();
		public void onFaild(String errorMsg);
		public void onSuccess();
	}
}
