/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose map renderer is Android native code that cannot load here: a plain view and a map object keeping the camera and location-layer state the app sets, drawing no map. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A camera move: a new centre and zoom level. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
