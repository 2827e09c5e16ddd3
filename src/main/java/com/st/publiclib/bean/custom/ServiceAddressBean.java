/*
 * Carries a chosen service address between screens: the address text, city name and code, and its
 * latitude and longitude. Being Serializable, it can be put in an Intent or Bundle as a single
 * extra.
 */
package com.st.publiclib.bean.custom;

import java.io.Serializable;

/**
 * A chosen service address: the place text, its city and where it lies.
 */
public class ServiceAddressBean implements Serializable {
    /**
     * The coordinates are primitive doubles, so a bean whose coordinates were never set reads 0.0
     * for both, not null.
     */
    private double latitude;
    private double longitude;
    private String hotelAddress;
    private String cityName;
    /**
     * The city code is a String, which keeps any leading zeros and lets the value be null when it
     * is unknown.
     */
    private String cityCode;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
