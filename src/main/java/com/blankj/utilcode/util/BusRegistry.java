package com.blankj.utilcode.util;

/**
 * The app's bus handlers, by tag. The utilities' build plugin writes these registrations into
 * BusUtils from @Bus annotations; this build has no such plugin, so the app registers them at start.
 * A screen receives them while it is registered (BaseActivity / BaseFragment).
 */
public final class BusRegistry {
    private static final String ACTIVITY = "com.st.main.view.activity.";
    private static final String FRAGMENT = "com.st.main.view.fragment.";
    private static final String ADDRESS = "com.st.publiclib.bean.custom.ServiceAddressBean";
    private static boolean registered;

    private BusRegistry() {
    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        // the H5 page asks the main screen for a tab
        bus("9904", ACTIVITY + "MainActivity", "bus2", "java.lang.String");
        // the account changed: the mine tab reloads
        bus("9903", FRAGMENT + "MineFragment", "bus2", "");
        // a place confirmed on the map, for the H5 page or the address being edited
        bus("9008", ACTIVITY + "WebViewActivity", "bus3", ADDRESS);
        bus("9008", ACTIVITY + "AddAndModifyServiceAddressActivity", "bus1", ADDRESS);
        // a city picked for the map
        bus("9009", ACTIVITY + "ConfirmServiceAddressActivity", "bus2", ADDRESS);
        // what the H5 page asks of the web view: upload a picture, an HTTP request, a chat, face verification
        bus("6005", ACTIVITY + "WebViewActivity", "bus8", "com.st.publiclib.bean.response.common.AppUploadBean");
        bus("6006", ACTIVITY + "WebViewActivity", "bus5", "com.st.publiclib.bean.response.mine.WebHttpInfoBean");
        bus("10069", ACTIVITY + "WebViewActivity", "bus4", "java.lang.String");
        bus("10074", ACTIVITY + "WebViewActivity", "bus7", "");
        bus("appShare", ACTIVITY + "WebViewActivity", "bus2", "");
        // the customer's number fetched for the chat screen
        bus("10073", ACTIVITY + "ChatActivity", "bus1", "com.st.publiclib.bean.response.order.DialBean");
        // the order list's date filter
        bus("filterDate", FRAGMENT + "HomeFragment", "bus1", "com.st.publiclib.bean.response.home.FilterDateBean");
        bus("filterDateReset", FRAGMENT + "HomeFragment", "bus1", "");
    }

    private static void bus(String tag, String className, String funName, String paramType) {
        BusUtils.registerBus4Test(tag, className, funName, paramType, paramType.isEmpty() ? "" : "arg", false, "MAIN", 0);
    }
}
