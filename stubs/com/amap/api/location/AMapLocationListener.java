// Stand-in for AMap's location SDK (its locator needs a device): the callback of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
