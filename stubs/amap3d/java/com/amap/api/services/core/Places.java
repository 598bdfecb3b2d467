/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap's server, unreachable here: the searches answer from the places a test registered (core.Places). */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Not part of AMap: the places AMap's server would know, registered by a test (add), searched by
 * Inputtips and GeocodeSearch.
 */
public final class Places {

    /** A place: a named point with its address. */
    public static final class Place {
        public final String name, province, city, district, street, number;
        public final double latitude, longitude;

        Place(String name, String province, String city, String district, String street, String number,
                double latitude, double longitude) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.number = number;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Province, city and district as AMap writes them (a municipality once). */
        public String area() {
            return (province.equals(city) ? "" : province) + city + district;
        }

        /** Metres from a point. */
        public double distanceTo(double lat, double lon) {
            double r = 6371000, p1 = Math.toRadians(latitude), p2 = Math.toRadians(lat);
            double dp = p2 - p1, dl = Math.toRadians(lon - longitude);
            double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            return 2 * r * Math.asin(Math.sqrt(a));
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    private Places() {
    }

    public static synchronized void add(String name, String province, String city, String district, String street,
            String number, double latitude, double longitude) {
        PLACES.add(new Place(name, province, city, district, street, number, latitude, longitude));
    }

    public static synchronized void clear() {
        PLACES.clear();
    }

    /** The places whose name or address holds the keyword, those in the city first. */
    public static synchronized List<Place> find(String keyword, String city) {
        List<Place> inCity = new ArrayList<>(), elsewhere = new ArrayList<>();
        for (Place p : PLACES) {
            if ((p.name + p.area() + p.street + p.number).contains(keyword)) {
                (city != null && !city.isEmpty() && p.city.startsWith(city) ? inCity : elsewhere).add(p);
            }
        }
        inCity.addAll(elsewhere);
        return inCity;
    }

    /** The nearest place within radius metres of a point, or null. */
    public static synchronized Place near(double lat, double lon, double radius) {
        Place best = null;
        for (Place p : PLACES) {
            if (p.distanceTo(lat, lon) <= radius && (best == null || p.distanceTo(lat, lon) < best.distanceTo(lat, lon))) {
                best = p;
            }
        }
        return best;
    }
}
