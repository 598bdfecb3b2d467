/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose map renderer is Android native code that cannot load here: a plain view and a map object keeping the camera and location-layer state the app sets, drawing no map. */
package com.amap.api.maps;

/** Which map controls are shown. */
public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
