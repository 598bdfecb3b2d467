/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap's server, unreachable here: the searches answer from the places a test registered (core.Places). */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Geocoding over the registered places: a name finds the places of that city (or of that name);
 * a point is described by the nearest place within the query's radius. Answers come on the main
 * thread.
 */
public final class GeocodeSearch {
    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Throws no AMapException, unlike AMap's getFromLocation, and never reads the query's
     * coordinate type, so a GPS point is matched as given where AMap converts it first.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        RegeocodeAddress address = new RegeocodeAddress();
        LatLonPoint point = query.getPoint();
        Places.Place p = Places.near(point.getLatitude(), point.getLongitude(), query.getRadius());
        if (p != null) {
            address.setProvince(p.province);
            address.setCity(p.city);
            address.setDistrict(p.district);
            StreetNumber number = new StreetNumber();
            number.setStreet(p.street);
            number.setNumber(p.number);
            address.setStreetNumber(number);
            List<PoiItem> pois = new ArrayList<>();
            pois.add(new PoiItem("", new LatLonPoint(p.latitude, p.longitude), p.name, p.street + p.number));
            address.setPois(pois);
            address.setFormatAddress(p.area() + p.street + p.number + p.name);
        }
        return address;
    }

    /**
     * Never reads the query's city, unlike AMap, which narrows the search to that city.
     */
    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        for (Places.Place p : Places.find("", null)) {
            if (p.city.startsWith(query.getLocationName()) || p.name.equals(query.getLocationName())) {
                GeocodeAddress address = new GeocodeAddress();
                address.setProvince(p.province);
                address.setCity(p.city);
                address.setDistrict(p.district);
                address.setFormatAddress(p.area() + p.street + p.number);
                address.setLatLonPoint(new LatLonPoint(p.latitude, p.longitude));
                found.add(address);
            }
        }
        return found;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    // The code is always success here, where AMap passes an error code when a
                    // search fails.
                    l.onRegeocodeSearched(new RegeocodeResult(query, getFromLocation(query)), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGeocodeSearched(new GeocodeResult(query, getFromLocationName(query)), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
