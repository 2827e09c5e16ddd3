package app.util;

import com.st.publiclib.bean.response.home.LoginInfoBean;

import app.storage.AppCache;

/**
 * The logged-in technician.
 */
public class UserUtils {

    /** The technician's id, "" when nobody is logged in. */
    public static String getUserId() {
        LoginInfoBean loginInfo = AppCache.getInstance().getLoginInfo();
        return loginInfo == null ? "" : loginInfo.getUser().getId();
    }
}
