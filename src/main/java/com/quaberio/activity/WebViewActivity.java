/*
 * Page for the chosen location: it loads API_URL with location_id appended into a WebView and
 * exposes PayInterface to the page's JavaScript under the name weilei. When the page calls pay,
 * this activity registers itself with WxPayedListener and passes the order fields to WxpayEngine.
 * The outcome comes back later through onSuccess, onPayed or onFaild, and each one is shown as a
 * long toast.
 */
package com.quaberio.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fennedor.weilei.R;
import com.quaberio.base.BaseActivity;
import com.quaberio.base.BaseBean;
import com.quaberio.common.Constant;
import com.quaberio.engine.WxpayEngine;
import com.quaberio.listener.WxPayedListener;

/**
 * 选中地点的网页，网页通过 js 接口 weilei.pay(...) 发起微信支付
 */
public class WebViewActivity extends BaseActivity implements WxPayedListener.OnPayed {

    private WebView webView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initPageView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // JavaScript is enabled above; without it the page could not call this interface.
        webView.addJavascriptInterface(new PayInterface(), "weilei");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // String concatenation means a null LOCATION_ID produces location_id=null. An API_URL
        // ending in / plus id 103 produces .../?location_id=103.
        webView.loadUrl(Constant.API_URL + "?location_id=" + Constant.LOCATION_ID);
    }

    public class PayInterface {
        @JavascriptInterface
        public void pay(String appid, String noncestr, String packageValue, String partnerid,
                String prepayid, String sign, String timestamp, String outTradeNo) {
            // The activity registers before starting the payment so the result callback is
            // delivered to this activity.
            WxPayedListener.getInstance().setOnPayed(WebViewActivity.this);
            new WxpayEngine(WebViewActivity.this).pay(appid, noncestr, packageValue, partnerid,
                    prepayid, sign, timestamp, outTradeNo);
        }
    }

    @Override
    public void onPayed() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess() {
        // onSuccess reuses onPayed, so both success paths show the same toast.
        onPayed();
    }

    @Override
    public void onFaild(String errorMsg) {
        Toast.makeText(this, "支付失败: " + errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onSuccessResponse(BaseBean response) {

    }
}
