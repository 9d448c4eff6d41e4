/*
 * Start page. process asks the server for the latest WelcomeApk through requestNetData, and the
 * result arrives in getRequest. If the server's versionCode is not above the installed one, the
 * app goes straight to IndexActivity. Otherwise a dialog offers to open the download URL, and
 * choosing cancel also moves on to the index page. A long press on the welcome image opens
 * EggActivity.
 */
package com.quaberio.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fennedor.weilei.R;
import com.quaberio.base.BaseActivity;
import com.quaberio.base.BaseBean;
import com.quaberio.bean.GetBean;
import com.quaberio.bean.WelcomeApk;
import com.quaberio.nethelper.WelcomeApkHelper;

/**
 * 欢迎页：检查服务器上是否有新版本，没有就进入主页。长按图片打开隐藏的设置页
 */
public class WelcomeActivity extends BaseActivity implements GetBean {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_welcom;
    }

    @Override
    protected void initPageView() {
        findViewById(R.id.welcomeImageView).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, EggActivity.class));
                // Returning true consumes the press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        requestNetData(new WelcomeApkHelper(this));
    }

    @Override
    public void getRequest(final WelcomeApk apk) {
        // Equal versions count as current: a server version of 5 with 5 installed skips the
        // dialog, while 6 shows it.
        if (apk.getVersionCode() <= installedVersionCode()) {
            goIndex();
            return;
        }
        new AlertDialog.Builder(this).setTitle(R.string.dialog_title)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming opens the URL with ACTION_VIEW and does not finish this page;
                        // only cancel or an up-to-date install move on to the index page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apk.getUrl())));
                    }
                }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goIndex();
                    }
                }).show();
    }

    private int installedVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the installed version counts as 0, so any server
            // version above 0 shows the update dialog.
            return 0;
        }
    }

    private void goIndex() {
        startActivity(new Intent(this, IndexActivity.class));
        // finish removes the welcome page, so back from the index page does not return to it.
        finish();
    }

    @Override
    protected void onSuccessResponse(BaseBean response) {

    }
}
