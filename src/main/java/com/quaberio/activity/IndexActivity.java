/*
 * Shows the list of locations served for the device's position, with a map centred on the user.
 * process starts the location client and a two-second fallback timer. Whichever comes first, a
 * location fix or the timer finding no fix, triggers the list request, and hasRefreshed keeps
 * repeated fixes from sending it again. onSuccessResponse fills the list or, when it is empty,
 * skips straight to WebViewActivity; choosing an item stores its id in Constant.LOCATION_ID and
 * opens the same screen. The map view and JPush are told of pause, resume and destroy through the
 * activity's lifecycle methods.
 */
package com.quaberio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.fennedor.weilei.R;
import com.quaberio.adapter.IndexAdapter;
import com.quaberio.base.BaseActivity;
import com.quaberio.base.BaseBean;
import com.quaberio.bean.LocListBean;
import com.quaberio.common.Constant;
import com.quaberio.nethelper.LocListNetHelper;

public class IndexActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TextView title;
    private ListView lv;
    private LocListBean bean;
    private MapView map;
    private LocationClient mLocationClient = null;
    /**
     * Zero in both coordinates is read as no fix yet by the fallback handler.
     */
    private double latitude = 0;      //纬度 
    private double longitude = 0;     //经度
    /**
     * True once a list request has been sent since the last resume; onResume sets it back to
     * false.
     */
    private boolean hasRefreshed;

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.index_title);
        lv = (ListView) findViewById(R.id.index_lv);
    }

    @Override
    protected int initPageLayoutID() {
        // Initializes the Baidu map SDK before returning the layout that contains the MapView.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_index;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Each failed network request sends the list request again.
        setOnNetFaild(new OnNetFaild() {

            @Override
            public void onFail() {
                requestNetData(new LocListNetHelper(IndexActivity.this));
            }
        });

        // Message 100 after two seconds lets handleMessage request the list even when no location
        // has arrived.
        handler.sendEmptyMessageDelayed(100, 2 * 1000);
        map = (MapView) findViewById(R.id.map);

        BDLocationListener myListener = new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {

                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Constant.Lon = String.valueOf(longitude);
                Constant.Lat = String.valueOf(latitude);

                if (!hasRefreshed) {
                    requestLocationList();
                }

                if (map == null) {
                } else {
                    // If the location layer cannot be enabled, the rest of the map setup is
                    // skipped for this fix.
                    try {
                        map.getMap().setMyLocationEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    MyLocationData locData =
                            new MyLocationData.Builder().accuracy(location.getRadius())
                                    .direction(100).latitude(latitude).longitude(longitude).build();
                    map.getMap().setMyLocationData(locData);
                    map.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(17));
                    BitmapDescriptor mCurrentMarker =
                            BitmapDescriptorFactory.fromResource(R.drawable.shape_round);
                    // FOLLOWING mode keeps the map on each new position, drawn with the round
                    // marker at the zoom level 17 set above.
                    MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                    MyLocationConfiguration config =
                            new MyLocationConfiguration(mCurrentMode, false, mCurrentMarker);
                    map.getMap().setMyLocationConfigeration(config);
                }
            }
        };
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        mLocationClient.requestLocation();

    }

    private void requestLocationList() {
        requestNetData(new LocListNetHelper(this));
        hasRefreshed = true;
    }

    @Override
    protected void onSuccessResponse(BaseBean response) {
        // Only the response whose action code is list is handled; a null or zero-length list sends
        // the user straight to the web view instead of showing an empty screen.
        if (response.getActionCode().equals("list")) {
            bean = (LocListBean) response;
            if (bean.getList() == null || bean.getList().length <= 0) {
                Intent intent = new Intent(this, WebViewActivity.class);
                startActivity(intent);
                finish();
                return;
            }
            title.setText(bean.getTitle());
            IndexAdapter adapter = new IndexAdapter(this, bean);
            lv.setAdapter(adapter);
            // The click listener is set only after bean holds a non-empty list, which onItemClick
            // relies on when indexing it.
            lv.setOnItemClickListener(this);
        }

    }

    private long firstClickTime;

    @Override
    public void onBackPressed() {
        long currentCLickTime = SystemClock.uptimeMillis();
        // A press at uptime 10000 ms is more than two seconds past the last recorded one
        // (initially 0), so it only records the time and shows the exit hint. A press at 11500 ms
        // is 1500 ms later, so exitApp runs.
        if (currentCLickTime - firstClickTime > 2 * 1000) {
            firstClickTime = currentCLickTime;
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
        } else {
            exitApp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
        JPushInterface.onResume(this);
        // Clearing the flag lets the next location fix after a resume request the list again.
        hasRefreshed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        mLocationClient.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
        JPushInterface.onPause(this);
    }

    // falls back to the list request if no location arrived in time
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // The list is requested only if neither coordinate has been set by the time the
            // message arrives; otherwise the location callback has already sent the request.
            if (msg.what == 100 && latitude == 0 && longitude == 0) {
                requestLocationList();
            }
        }

    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Constant.LOCATION_ID = bean.getList()[position].getId();
        Intent intent = new Intent(this, WebViewActivity.class);
        startActivity(intent);
        finish();
    }

}
