// Stand-in for AMap's 3D map SDK (its renderer needs native code and a device): what a new marker is.
package com.amap.api.maps.model;

public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;

    public final MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public final MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public final MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
