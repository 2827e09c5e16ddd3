package com.st.publiclib.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.BusRegistry;
import com.blankj.utilcode.util.Utils;
import com.xuexiang.xupdate.XUpdate;

import java.util.Arrays;
import java.util.HashSet;

import app.base.network.ActivityComponent;
import app.base.network.DaggerActivityComponent;
import app.download.FileDownloader;

/**
 * The application: holds the component every screen gets its network from, and sets up the
 * libraries once the user has agreed to the privacy policy (initSdk).
 */
public class BaseApplication extends Application {
    /** ARouter's route tables: the library's own and this module's. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$main",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$main"};

    private static BaseApplication app;
    private ActivityComponent activityComponent;
    private boolean sdkReady;

    public static BaseApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // the consent dialog itself reads its strings through the utilities
        Utils.init(this);
        BusRegistry.register();
        activityComponent = DaggerActivityComponent.create();
    }

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    /**
     * Sets up the libraries; called by the splash once the privacy policy is agreed.
     */
    public void initSdk() {
        if (sdkReady) {
            return;
        }
        // the location and place search services may start only after the consent
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        registerRoutes();
        ARouter.init(this);
        XUpdate.get().setIUpdateHttpService(new FileDownloader());
        sdkReady = true;
    }

    /**
     * ARouter finds its route tables by scanning the dex files, or by a build plugin; the app
     * names them itself instead, in the cache ARouter reads for the current version.
     */
    private void registerRoutes() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
