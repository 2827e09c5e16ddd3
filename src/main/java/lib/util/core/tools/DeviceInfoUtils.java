package lib.util.core.tools;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * The device facts the H5 pages read.
 */
public class DeviceInfoUtils {

    public static String getManufacturer() {
        return DeviceUtils.getManufacturer();
    }

    public static String getModel() {
        return DeviceUtils.getModel();
    }

    public static String getSystemVersion() {
        return DeviceUtils.getSDKVersionName();
    }

    /** The same id the requests carry in their c-id header. */
    public static String getDeviceId() {
        return DeviceUtils.getAndroidID();
    }
}
