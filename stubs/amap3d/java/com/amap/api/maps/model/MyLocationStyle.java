/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose map renderer is Android native code that cannot load here: a plain view and a map object keeping the camera and location-layer state the app sets, drawing no map. */
package com.amap.api.maps.model;

/** How the "my location" dot is drawn and how the camera follows it. Setters return this for chaining. */
public class MyLocationStyle {
    /** Locate once and move the camera to the location. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    /**
     * AMap defines further location types, such as LOCATION_TYPE_FOLLOW and
     * LOCATION_TYPE_LOCATION_ROTATE. Only this one exists here.
     */
    int myLocationType = LOCATION_TYPE_LOCATE;
    float strokeWidth = 1f;
    int strokeColor;
    int radiusFillColor;
    BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }
}
