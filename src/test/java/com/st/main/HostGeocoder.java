package com.st.main;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.List;

/**
 * The host's geocoder under Robolectric (named in robolectric.properties): it answers with the
 * address of the place the host was put at (AppTestSupport.placeHost), as a phone's geocoder answers
 * with the address of where it is. Robolectric's own ShadowGeocoder keeps its answer per Geocoder
 * object, and the app makes its own.
 */
@Implements(Geocoder.class)
public class HostGeocoder {
    private static volatile Address address;

    static void answer(Address address) {
        HostGeocoder.address = address;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address here = address;
        return here == null || maxResults < 1 ? Collections.emptyList() : Collections.singletonList(here);
    }

    @Resetter
    public static void reset() {
        address = null;
    }
}
