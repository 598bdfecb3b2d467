/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap's server, unreachable here: the searches answer from the places a test registered (core.Places). */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A point found for an address. */
public final class GeocodeAddress {
    private String formatAddress = "", province = "", city = "", district = "", adcode = "";
    private LatLonPoint latLonPoint;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }
}
