/*
 * Displays the web page linked from a push notification in a WebView with its own back button,
 * close button and title. onCreate reads the JPushMessage from the push_msg extra, and initView
 * configures the WebView, loading the message's URL only when it uses the http or https scheme.
 * Links open inside the same view. After each page finishes, the close button is shown only while
 * there is history to go back through, and the title follows the page.
 */
package com.quaberio.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.fennedor.weilei.R;
import com.quaberio.bean.JPushMessage;

public class JPushNotifActivity extends Activity {
    private WebView mWebView;
    private TextView mTvTitle;
    private Button mBtnBack;
    private Button mBtnClose;
    private JPushMessage mJPushMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mJPushMsg = (JPushMessage)getIntent().getSerializableExtra("push_msg");
        setContentView(R.layout.activity_jpush_notif);
        initView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btn_back);
        mBtnClose = (Button) findViewById(R.id.btn_close);
        mTvTitle = (TextView) findViewById(R.id.title);
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript is on, but file access, including access from file URLs, is turned off.
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // 设置支持cookies
        CookieManager.getInstance().setAcceptCookie(true);
        // 处理网页进行的链接
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every navigation inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView.canGoBack()) {
                    mBtnClose.setVisibility(View.VISIBLE);
                } else {
                    mBtnClose.setVisibility(View.GONE);
                }
                //设置标题
                mTvTitle.setText(mWebView.getTitle());
            }
        });
        // 处理js提示框，title等
        mWebView.setWebChromeClient(new WebChromeClient());
        if (isWebUrl(mJPushMsg.url)) {
            mWebView.loadUrl(mJPushMsg.url);
        }
        mBtnBack.setOnClickListener(mBtnBackClickListener);
        mBtnClose.setOnClickListener(mBtnCloseClickListener);
    }

    private View.OnClickListener mBtnBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back steps through the page history first and closes the activity only when none is
            // left.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    };

    /**
     * A null URL, or any scheme other than http or https (compared ignoring case), returns false;
     * for example, a file: or javascript: URL is not loaded.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private View.OnClickListener mBtnCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes at once, regardless of page history.
            finish();
        }
    };
}
