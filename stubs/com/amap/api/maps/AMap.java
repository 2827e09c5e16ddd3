// Stand-in for AMap's 3D map SDK (its renderer needs native code and a device): the map's state, its
// camera position and its markers, changed as the app moves the camera and adds markers.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    /** The SDK's starting camera: Beijing, zoom 10. */
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    final List<Marker> markers = new ArrayList<>();

    AMap() {
    }

    public final void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public final void clear() {
        markers.clear();
    }
}
