/*
 * A plain data holder for one open city in an indexed list. It extends SuspensionItem and adds the
 * short name, full name and centre coordinates, each with a getter and setter.
 */
package com.st.main.bean;

import com.st.publiclib.model.index.SuspensionItem;

/**
 * An open city in the indexed city list: its short and full names and its centre.
 */
public class OpenAreaIndexBean extends SuspensionItem {
    private String city;
    private String fullCity;
    /**
     * Latitude and longitude stay 0.0 when never set, so a missing centre reads as that point
     * rather than as null.
     */
    private double cityLatitude;
    private double cityLongitude;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFullCity() {
        return fullCity;
    }

    public void setFullCity(String fullCity) {
        this.fullCity = fullCity;
    }

    public double getCityLatitude() {
        return cityLatitude;
    }

    public void setCityLatitude(double cityLatitude) {
        this.cityLatitude = cityLatitude;
    }

    public double getCityLongitude() {
        return cityLongitude;
    }

    public void setCityLongitude(double cityLongitude) {
        this.cityLongitude = cityLongitude;
    }
}
