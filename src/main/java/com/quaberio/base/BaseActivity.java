/*
 * Base for the app's activities. onCreate registers the activity with ActivityManagerTool and then
 * calls initPageLayoutID, initPageView and process in that order; onDestroy unregisters it.
 * requestNetData sends a ConnectNetHelper's request through a lazily created Volley queue,
 * optionally behind a progress dialog. The reply goes to processRespons, which parses it and calls
 * the helper's success or failure method. Most outcomes dismiss the single shared mLoadingDialog,
 * which onStop and the back key also close.
 */
package com.quaberio.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.lanvevan.android.base.AbsInitApplication;
import com.lanvevan.android.net.ConnectNetHelper;
import com.lanvevan.android.net.ErrorInfo;
import com.lanvevan.android.net.YkuRequest;
import com.lanvevan.android.parse.ParserFactory;
import com.lanvevan.android.parse.ParserFactoryInterface;
import com.lanvevan.android.parse.ParserInterface;
import com.lanvevan.android.tools.ActivityManagerTool;
import com.lanvevan.android.tools.FileUtil;
import com.lanvevan.android.tools.GetPhoneState;
import com.lanvevan.android.tools.MyTask;
import com.lanvevan.android.tools.ykLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;
import java.util.Timer;

/**
 * @ClassName: BaseActivity
 * @Description: 所有的activity都要继承该类
 */
public abstract class BaseActivity extends FragmentActivity {
	/**
	 * 网络请求是否使用等待框
	 */
	public boolean isShowLoading = true;
	public RequestQueue mQueue;
	public DisplayMetrics mDisplayMetrics = null;
	/**
	 * Holds at most one loading dialog at a time; showLoadingDialog replaces it only once it is no
	 * longer showing.
	 */
	protected Dialog mLoadingDialog = null;
	private AlertDialog alertDialog;
	/**
	 * Set through setOnNetFaild and consulted only in the request error listener.
	 */
	private OnNetFaild onNetFaild;

	public void setOnNetFaild(OnNetFaild onNetFaild) {
		this.onNetFaild = onNetFaild;
	}

	/**
	 * Called instead of the normal error handling only when a NoConnectionError hits a URL
	 * containing "locations/list" and a listener has been set.
	 */
	public static interface OnNetFaild {
		public void onFail();
	}

	/**
	 * Finishes the activity it was built with when the clicked view is tapped.
	 */
	private class OnBackPressedListener implements View.OnClickListener {
		private BaseActivity activity;

		private OnBackPressedListener(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}

	/**
	 * A null helper does nothing. With no network the helper fails with ERROR_CODE_NET, and no
	 * request or dialog is made. Parameters are logged only in debug builds.
	 */
	public void requestNetData(final ConnectNetHelper helper) {
		if (helper != null) {
			if (!GetPhoneState.isNetworkAvailable(BaseActivity.this)) {
				helper.requestNetDataFail(new ErrorInfo(ConnectNetHelper.ERROR_CODE_NET));
			} else {
				ykLog.e("url", helper.initServerUrl());
				if (AbsInitApplication.isDebug
						&& helper.getParameters() != null) {
					StringBuffer sb = new StringBuffer();
					sb.append("?");
					// For parameters a=1 and b=2 this logs "?a:1&b:2&", with keys in the map's
					// iteration order.
					for (String key : helper.getParameters().keySet()) {
						sb.append(key + ":"
								+ helper.getParameters().get(key) + "&");
					}
					ykLog.e("parameters", sb.toString());
				}
				// The queue is created on the first request and reused after that. onDestroy
				// cancels the requests tagged with this activity and stops the queue.
				if (mQueue == null)
					mQueue = Volley
							.newRequestQueue(getApplicationContext());
				// Both the helper and this activity must allow it, and isShowLoading starts as
				// true.
				if (helper.isShowDialog() && isShowLoading) {
					showLoadingDialog("努力加载中...");
				}
				YkuRequest request = new YkuRequest(helper,
						new YkuRequest.Listener<String>() {
							@Override
							public void onResponse(String response) {
								ykLog.e("response", response);
								processRespons(helper, response);
							}

							@Override
							public void onHeaders(Map<String, String> headers) {
								// A null or empty header map is neither logged nor passed to the
								// helper, so the helper keeps whatever headers it had before.
								if (headers == null
										|| headers.keySet() == null
										|| headers.keySet().size() <= 0) {
									return;
								}
								StringBuffer sb = new StringBuffer();
								sb.append("{");
								for (String key : headers.keySet()) {
									sb.append(key + ":" + headers.get(key)
											+ ";");
								}
								sb.append("}");
								ykLog.e("headers", sb.toString());
								helper.setResponseHeader(headers);
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								if (error instanceof NoConnectionError
										&& onNetFaild != null && helper.getRequestUrl().contains("locations/list")) {
									onNetFaild.onFail();
								} else {
									// A server error only shows a toast with the HTTP status, and
									// the helper's failure callback is not called. Other errors
									// report ERROR_CODE_OTHER.
									if (error instanceof ServerError) {
										Toast.makeText(
												getApplicationContext(),
												"服务器错误"
														+ error.networkResponse.statusCode,
												Toast.LENGTH_LONG).show();
									} else {
										ErrorInfo errorInfo = new ErrorInfo(
												ConnectNetHelper.ERROR_CODE_OTHER, "");
										helper.requestNetDataFail(errorInfo);
									}
									dismissLoadingDialog();
								}
							}
						});
				// Each call adds the request and then starts the queue again.
				mQueue.add(request);
				mQueue.start();
			}
		}
	}

	/**
	 * 处理返回的数据
	 * 
	 * @param helper
	 * @param response
	 */
	public void processRespons(ConnectNetHelper helper, String response) {
		ykLog.i("response----------->", response);
		ParserFactoryInterface factory = new ParserFactory();
		ParserInterface parser;
		Object obj;
		// With a model, PARSE_TYPE_JSON_MODEL parses against it. Otherwise the helper's parse type
		// is used with initParser().
		if (helper.getModel() == null) {
			parser = factory.createParser(helper.getParseType());
			obj = parser.parse(response, helper.initParser());
		} else {
			parser = factory.createParser(ParserFactory.PARSE_TYPE_JSON_MODEL);
			obj = parser.parse(response, helper.getModel());
		}

		// The raw reply is written to CACHE_PATH plus helper.path before the success or failure
		// callback, and whether or not parsing succeeded.
		if (helper.isSaveXmlOrJson) {
			ByteArrayInputStream bais = new ByteArrayInputStream(
					response.getBytes());
			FileUtil.saveStreamAsFile(bais, new File(
					AbsInitApplication.CACHE_PATH + helper.path));
		}

		// A null parse result reports ERROR_CODE_OTHER. The dialog is dismissed on both paths.
		if (obj == null) {
			ErrorInfo errorInfo = new ErrorInfo(ConnectNetHelper.ERROR_CODE_OTHER, "");
			helper.requestNetDataFail(errorInfo);
		} else {
			helper.requestSuccess(obj);
		}
		dismissLoadingDialog();
	}

	protected abstract void process(Bundle savedInstanceState);

	/**
	 * 设置布局id
	 * 
	 */
	protected abstract int initPageLayoutID();

	/**
	 * 初始化页面控件
	 * 
	 */
	protected abstract void initPageView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only release builds install the forwarding handler on the thread running onCreate.
		if (!AbsInitApplication.isDebug) {
			errorProcess();
		}
		ActivityManagerTool.getActivityManager().add(this);
		init(savedInstanceState);
	}

	public void init(Bundle savedInstanceState) {
		// Order matters: the layout must be set before initPageView looks up views, and process
		// runs only after those views exist.
		setContentView(initPageLayoutID());
		initPageView();
		process(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closing the dialog here keeps it from staying up once the activity is hidden.
		dismissLoadingDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManagerTool.getActivityManager().removeActivity(this);
		if (mQueue != null) {
			mQueue.cancelAll(this);
			mQueue.stop();
		}
	}

	/**
	 * 是否全屏，默认true，子类可重写
	 * 
	 * @return
	 */
	public boolean setIsFullScreen() {
		// Defaults to true for subclasses that do not override it.
		return true;
	}

	/**
	 * 返回成功事件，各自实现
	 * 
	 * @param obj
	 */
	protected abstract void onSuccessResponse(BaseBean obj);

	/**
	 * 当前线程未捕获的异常交给默认处理器
	 */
	public final void errorProcess() {
		Thread.currentThread().setUncaughtExceptionHandler(
				new Thread.UncaughtExceptionHandler() {
					@Override
					public void uncaughtException(Thread thread, Throwable ex) {
						// The uncaught exception is handed unchanged to the process-wide default
						// handler.
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, ex);
					}

				});
	}

	public void showLoadingDialog() {
		showLoadingDialog("努力加载中......");
	}

	public void showLoadingDialog(String msg) {
		// A second call while a dialog is showing does nothing, so calling with "A" then "B" keeps
		// "A" on screen. customLoadingDialog can be overridden to supply a different dialog.
		if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
			mLoadingDialog = customLoadingDialog(msg);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog.show();
		}
	}

	public Dialog customLoadingDialog(String msg) {
		ProgressDialog loading = new ProgressDialog(this);
		loading.setCanceledOnTouchOutside(false);
		loading.setMessage(msg);
		return loading;
	}

	public void dismissLoadingDialog() {
		if (mLoadingDialog != null) {
			// The reference is kept after dismissal; showLoadingDialog then builds a new dialog
			// because the old one is not showing.
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press is handled; held-key repeats and all other keys
		// fall through to return false without reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// An open loading dialog takes priority: the press only closes it.
			if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
				dismissLoadingDialog();
			} else {

				/*
				 * 如果当前为主页
				 */
				if (this.getClass() == ActivityManagerTool.indexActivity) {
					// On the index activity the shared counter needs a second press to exit all
					// registered activities. After the first press a Timer runs MyTask after 1000
					// ms, started from a new thread.
					AbsInitApplication.BackKeyCount++;
					if (AbsInitApplication.BackKeyCount >= 2) {
						ActivityManagerTool.getActivityManager().exit();
						finish();
					} else {
						Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
								.show();
						new Thread(new Runnable() {
							@Override
							public void run() {
								Timer task = new Timer();
								task.schedule(new MyTask(), 1000);
							}
						}).start();
					}
				} else {
					// 如果是顶级，就先跳到主页
					if (ActivityManagerTool.getActivityManager().isBottomActivity(this)) {
						ActivityManagerTool.getActivityManager().backIndex(
								this);
					} else {
						return super.onKeyDown(keyCode, event);
					}
				}
			}
		}
		return false;
	}

	/**
	 * Registered activities are closed and analytics is told before the process is killed, because
	 * nothing after killProcess is guaranteed to run.
	 */
	public void exitApp() {
		ActivityManagerTool.getActivityManager().exit();
		finish();
		MobclickAgent.onKillProcess(getApplicationContext());
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
