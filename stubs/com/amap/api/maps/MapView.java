// Stand-in for AMap's 3D map SDK (its renderer needs native code and a device): a plain view that
// holds its AMap (camera and markers) and keeps the camera across a saved instance state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public final void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray("amap.camera");
        if (camera != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(camera[0], camera[1]), (float) camera[2], (float) camera[3], (float) camera[4])));
        }
    }

    /** Nothing renders, so there is nothing to resume. */
    public final void onResume() {
    }

    /** Nothing renders, so there is nothing to pause. */
    public final void onPause() {
    }

    public final void onDestroy() {
        map.clear();
    }

    public final void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.camera;
        outState.putDoubleArray("amap.camera", new double[]{camera.target.latitude, camera.target.longitude,
                camera.zoom, camera.tilt, camera.bearing});
    }
}
