/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap's server, unreachable here: the searches answer from the places a test registered (core.Places). */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/** One suggestion of an input-tips search. */
public class Tip {
    private String poiId = "";
    private LatLonPoint point;
    private String name = "";
    private String district = "";
    private String address = "";
    private String adcode = "";

    public String getPoiID() {
        return poiId;
    }

    public void setID(String id) {
        poiId = id;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPostion(LatLonPoint point) {
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    @Override
    public String toString() {
        return name;
    }
}
