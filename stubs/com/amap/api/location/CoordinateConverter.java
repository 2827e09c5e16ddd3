// Stand-in for AMap's location SDK (its locator needs a device): the distance between two points.
package com.amap.api.location;

import android.location.Location;

public class CoordinateConverter {

    /** The distance in metres over the earth's surface (Android's WGS84 computation). */
    public static float calculateLineDistance(DPoint from, DPoint to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }
}
