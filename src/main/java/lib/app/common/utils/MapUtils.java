/*
 * Helpers that start route planning in one of three map apps. Each open method builds that app's
 * URI scheme and sends an ACTION_VIEW intent limited to the app's package. Callers check the
 * matching install test first, and use convertToBaidu for the Baidu coordinates.
 */
package lib.app.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;

/**
 * Route planning in the map apps installed on the phone. Points are GCJ-02 (AMap) except for Baidu,
 * which takes BD-09 (see convertToBaidu).
 */
public class MapUtils {

    /**
     * Each check tests by the same package name that its open method targets.
     */
    public static boolean isGaodeMapInstalled() {
        return AppUtils.isAppInstalled("com.autonavi.minimap");
    }

    public static boolean isBaiduMapInstalled() {
        return AppUtils.isAppInstalled("com.baidu.BaiduMap");
    }

    public static boolean isTencentMapInstalled() {
        return AppUtils.isAppInstalled("com.tencent.map");
    }

    /** GCJ-02 to BD-09: returns {longitude, latitude}. */
    public static double[] convertToBaidu(double lng, double lat) {
        double pi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * pi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * pi);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    /**
     * Latitude comes before longitude in both the parameters and the URI. Names and the app name
     * go into the URI unencoded, so characters such as & or spaces change how the URI is read.
     */
    public static void openGaodeMap(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        open(context, "com.autonavi.minimap", "amapuri://route/plan/?sourceApplication=" + AppUtils.getAppName()
                + "&slat=" + sLat + "&slon=" + sLng + "&sname=" + sName
                + "&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + dName + "&dev=0&t=0");
    }

    /**
     * coord_type=bd09ll makes Baidu read the points as BD-09, so GCJ-02 points must go through
     * convertToBaidu first.
     */
    public static void openBaiduMap(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        open(context, "com.baidu.BaiduMap", "baidumap://map/direction?origin=latlng:" + sLat + "," + sLng + "|name:" + sName
                + "&destination=latlng:" + dLat + "," + dLng + "|name:" + dName + "&coord_type=bd09ll&mode=driving");
    }

    public static void openTencentMap(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        open(context, "com.tencent.map", "qqmap://map/routeplan?type=drive&from=" + sName + "&fromcoord=" + sLat + "," + sLng
                + "&to=" + dName + "&tocoord=" + dLat + "," + dLng + "&referer=" + AppUtils.getAppName());
    }

    /**
     * setPackage limits the intent to that one app, so startActivity throws
     * ActivityNotFoundException when it is not installed. NEW_TASK lets a non-activity context
     * start it.
     */
    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
