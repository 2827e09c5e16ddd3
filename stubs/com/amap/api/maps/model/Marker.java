// Stand-in for AMap's 3D map SDK (its renderer needs native code and a device): a marker on the map,
// made from its options; whether its info window shows.
package com.amap.api.maps.model;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        draggable = options.draggable;
    }

    public final void showInfoWindow() {
        infoWindowShown = true;
    }
}
