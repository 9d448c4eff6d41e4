// Stand-in for the Baidu location SDK, which no registry serves: a device stand-in that asks the
// platform's LocationManager for its last known position and hands it to the listeners on the
// main thread; with no position known it hands nothing. Between start and stop it also hands on
// each new position that the platform reports.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            hand(location);
        }
    };

    public LocationClient(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
        }
    }

    public void stop() {
        manager.removeUpdates(updates);
    }

    /**
     * Only the platform's newest last-known position is handed on, and nothing when none is known;
     * the Baidu client instead asks its own service for a location.
     */
    public void requestLocation() {
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last != null) {
            hand(last);
        }
    }

    private void hand(Location location) {
        final BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }
}
