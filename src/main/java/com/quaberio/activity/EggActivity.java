/*
 * Lets the user view and replace the base API URL held in the static Constant.API_URL, and shows
 * the build time. The confirm button normalizes the typed text and stores it in that field. Both
 * the on-screen back control and the system back key open WelcomeActivity and close this screen,
 * instead of returning to the previous one.
 */
package com.quaberio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fennedor.weilei.R;
import com.quaberio.base.BaseActivity;
import com.quaberio.base.BaseBean;
import com.quaberio.common.Constant;

public class EggActivity extends BaseActivity {

    private EditText et;
    private TextView api;

    @Override
    protected void initPageView() {
        View back = this.findViewById(R.id.egg_back);
        back.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EggActivity.this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        api = (TextView) findViewById(R.id.egg_api);
        api.setText(Constant.API_URL);
        et = (EditText) findViewById(R.id.egg_et);
        TextView buildtime = (TextView) findViewById(R.id.egg_buildtime);
        buildtime.setText("buildtime: " + Constant.BUILD_TIME);
        findViewById(R.id.egg_confirm).setOnClickListener(onConfirm);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_egg;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onSuccessResponse(BaseBean response) {

    }

    private View.OnClickListener onConfirm = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            StringBuffer sb = new StringBuffer(et.getText().toString());
            if (!sb.toString().startsWith("http://") && !sb.toString().startsWith("https://")) {
                sb.insert(0, "http://");
            }
            if (!sb.toString().endsWith("/")) {
                sb.append("/");
            }
            
            Constant.API_URL = sb.toString();
            api.setText(Constant.API_URL);
            Toast.makeText(EggActivity.this, "saved", Toast.LENGTH_SHORT).show();
        }
    };

}
