// Stand-in for AMap's location SDK (its locator needs a device): a point (latitude, longitude).
package com.amap.api.location;

public class DPoint {

    final double latitude, longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
