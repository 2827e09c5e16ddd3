// Stand-in for AMap's 3D map SDK (its renderer needs native code and a device): a change of the
// camera, here the new camera position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
