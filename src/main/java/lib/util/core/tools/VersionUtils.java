package lib.util.core.tools;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's version code, as the H5 pages read it.
 */
public class VersionUtils {

    public static String getVersionCode() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }
}
