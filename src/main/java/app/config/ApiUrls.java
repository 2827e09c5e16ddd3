package app.config;

import app.storage.AppCache;

/**
 * Hosts of the platform. The server host is a setting (system property tec.server), so that a run
 * points the app at the server it should talk to.
 */
public class ApiUrls {

    public static String getServerHost() {
        String host = System.getProperty("tec.server", "http://localhost:8899/");
        return host.endsWith("/") ? host : host + "/";
    }

    /** H5 pages; a test host set from the web view wins. */
    public static String getH5Host() {
        String testHost = AppCache.getInstance().getWebViewTestHost();
        return testHost != null && !testHost.isEmpty() ? testHost : getServerHost() + "h5";
    }

    public static String getOssBaseUrl() {
        return getServerHost() + "oss/";
    }
}
