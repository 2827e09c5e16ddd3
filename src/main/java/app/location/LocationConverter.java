/*
 * Copies an AMap location fix into a LocationInfoBean, keeping latitude and longitude as they are
 * and turning each null address part into an empty string.
 */
package app.location;

import com.amap.api.location.AMapLocation;
import com.st.publiclib.bean.response.home.LocationInfoBean;

public class LocationConverter {

    public static LocationInfoBean toLocationInfo(AMapLocation location) {
        LocationInfoBean locationInfoBean = new LocationInfoBean();
        locationInfoBean.setLatitude(location.getLatitude());
        locationInfoBean.setLongitude(location.getLongitude());
        String province = location.getProvince() == null ? "" : location.getProvince();
        String city = location.getCity() == null ? "" : location.getCity();
        String district = location.getDistrict() == null ? "" : location.getDistrict();
        String street = location.getStreet() == null ? "" : location.getStreet();
        String streetNum = location.getStreetNum() == null ? "" : location.getStreetNum();
        locationInfoBean.setProvince(province);
        locationInfoBean.setCity(city);
        locationInfoBean.setDistrict(district);
        // Street and number are joined with no separator: "Main Rd" and "12" give "Main Rd12", and
        // a null street with "12" gives "12".
        locationInfoBean.setAddress(String.format("%s%s", street, streetNum));
        return locationInfoBean;
    }
}
