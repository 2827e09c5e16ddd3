package lib.app.common.utils;

import app.im.ImLoginManager;
import app.storage.AppCache;

/**
 * Logging out: the cached account is cleared and the IM session ends.
 */
public class UserDataUtils {

    public static void clearUserData() {
        AppCache.getInstance().clear();
        ImLoginManager.getInstance().logout();
    }
}
