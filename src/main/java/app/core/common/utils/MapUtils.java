package app.core.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;

/**
 * Route planning in the map apps installed on the phone (Gaode, Baidu, Tencent), by their URI
 * schemes. Gaode and Tencent take GCJ-02 coordinates, Baidu BD-09 (see convertToBaidu).
 */
public class MapUtils {
    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";

    public static boolean isGaodeMapInstalled() {
        return AppUtils.isAppInstalled(GAODE);
    }

    public static boolean isBaiduMapInstalled() {
        return AppUtils.isAppInstalled(BAIDU);
    }

    public static boolean isTencentMapInstalled() {
        return AppUtils.isAppInstalled(TENCENT);
    }

    /** GCJ-02 to BD-09; returns {longitude, latitude}. */
    public static double[] convertToBaidu(double lng, double lat) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    public static void openGaodeMap(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        open(context, GAODE, "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + sLat + "&slon=" + sLng + "&sname=" + sName
                + "&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + dName + "&dev=0&t=0");
    }

    public static void openBaiduMap(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        open(context, BAIDU, "baidumap://map/direction?origin=name:" + sName + "|latlng:" + sLat + "," + sLng
                + "&destination=name:" + dName + "|latlng:" + dLat + "," + dLng
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName());
    }

    public static void openTencentMap(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        open(context, TENCENT, "qqmap://map/routeplan?type=drive&from=" + sName + "&fromcoord=" + sLat + "," + sLng
                + "&to=" + dName + "&tocoord=" + dLat + "," + dLng + "&referer=" + context.getPackageName());
    }

    private static void open(Context context, String pkg, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(pkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
