// Stand-in for AMap's 3D map SDK (its renderer needs native code and a device): a marker's icon,
// named by its drawable resource.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
