package lib.router.android.core.launcher;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Page routes, opened through ARouter.
 */
public class Router {

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }
}
