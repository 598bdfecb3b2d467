/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap's server, unreachable here: the searches answer from the places a test registered (core.Places). */
package com.amap.api.services.geocoder;

/** An address (or city name) to find, within a city. */
public class GeocodeQuery {
    private String locationName;
    private String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
