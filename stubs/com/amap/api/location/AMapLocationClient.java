// Stand-in for AMap's location SDK (its locator needs native code and a device, its network location
// AMap's servers): reports the host's position from Android's LocationManager (under Robolectric,
// the position the start command or a test sets), at start and on each change, with the address
// parts from the host's Geocoder; an error code when the permission is missing or no position is
// known. The privacy consent is kept in the app's preferences, as the SDK keeps it.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AMapLocationClient {

    private static final int ERROR_CODE_FAILURE_LOCATION = 6, ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private static final ExecutorService GEOCODING = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "amap-geocoder");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final Handler handler;
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener updates = this::report;

    public AMapLocationClient(Context context) throws Exception {
        SharedPreferences consent = privacy(context);
        if (!consent.getBoolean("show", false) || !consent.getBoolean("agree", false)) {
            throw new Exception("the privacy policy must be shown and agreed first (updatePrivacyShow, updatePrivacyAgree)");
        }
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacy(context).edit().putBoolean("show", isContains && isShow).apply();
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacy(context).edit().putBoolean("agree", isAgree).apply();
    }

    private static SharedPreferences privacy(Context context) {
        return context.getSharedPreferences("amap_location_privacy", Context.MODE_PRIVATE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Reports the last known position at once, then each change until stopLocation. */
    public void startLocation() {
        stopLocation();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            return;
        }
        started = true;
        Location last = null;
        for (String provider : providers()) {
            manager.requestLocationUpdates(provider, 0, 0, updates, handler.getLooper());
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        if (last != null) {
            report(last);
        } else {
            fail(ERROR_CODE_FAILURE_LOCATION);
        }
    }

    public void stopLocation() {
        if (started) {
            manager.removeUpdates(updates);
            started = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The enabled providers the mode allows. */
    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void fail(int errorCode) {
        AMapLocation location = new AMapLocation(new Location(""));
        location.errorCode = errorCode;
        handler.post(() -> deliver(location));
    }

    /** Looks the address up off the caller's thread (a geocoder may ask a server), then delivers. */
    private void report(Location position) {
        AMapLocation location = new AMapLocation(position);
        GEOCODING.execute(() -> {
            try {
                List<Address> found = Geocoder.isPresent()
                        ? new Geocoder(context, Locale.CHINA).getFromLocation(position.getLatitude(), position.getLongitude(), 1)
                        : null;
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    location.province = address.getAdminArea();
                    location.city = address.getLocality();
                    location.district = address.getSubLocality();
                    location.street = address.getThoroughfare();
                    location.streetNum = address.getSubThoroughfare();
                }
            } catch (java.io.IOException e) {
                // no address parts: the position is still reported
            }
            handler.post(() -> deliver(location));
        });
    }

    private void deliver(AMapLocation location) {
        if (listener != null && (started || location.errorCode != 0)) {
            listener.onLocationChanged(location);
        }
    }
}
