/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose map renderer is Android native code that cannot load here: a plain view and a map object keeping the camera and location-layer state the app sets, drawing no map. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
