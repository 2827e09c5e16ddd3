// Stand-in for AMap's search SDK (its answers come from AMap's servers): a place found by PoiSearch,
// one entry of the place list in stubs/com/amap/api/services/poisearch/places.json.
package com.amap.api.services.core;

public class PoiItem {

    private String title;
    private String snippet;
    private String cityName;
    private String provinceName;
    private LatLonPoint latLonPoint;

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
