/*
 * Grants fine location, places the host at a fixed point and logs in, then checks the effects of
 * the orders tab's locating in four places: the account's positions on the server, the location
 * AppCache holds, the LocationManager's registered listeners and the intent that navigation
 * starts. setUp places the host before loginAs, so the first fix the tab receives is already that
 * point. Each test waits on one of these observable results instead of on timing, since the
 * reports and the geocoding finish asynchronously after login.
 */
package com.st.main;

import static com.st.main.AppTestSupport.app;
import static com.st.main.AppTestSupport.latestDialog;
import static com.st.main.AppTestSupport.placeHost;
import static com.st.main.AppTestSupport.server;
import static com.st.main.AppTestSupport.toastText;
import static com.st.main.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.st.main.view.fragment.HomeFragment;
import com.st.main.view.fragment.OrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppCache;

/** The orders tab's use of the technician's position: reported to the server, and navigation to an order. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /**
     * Address parts given to placeHost with every position; the assertions expect the city to be
     * the second part and the cached address to join the fourth and fifth, so changing this array
     * changes what AppCache must hold.
     */
    private static final String[] WULIN = {"浙江省", "杭州市", "拱墅区", "环城北路", "169号"};

    /**
     * The orders tab of the logged-in main screen, kept so tests can reach its order lists and
     * remove it.
     */
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startFresh();
        // Granted before login, so the permission is already held when the orders tab starts
        // asking for updates.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Placed before loginAs so the position and its address are ready for the tab's first
        // request.
        placeHost(30.2741, 120.1551, WULIN);
        home = (HomeFragment) AppTestSupport.loginAs("13800000001", "test123456").homeFragment;
    }

    /**
     * Reads the positions the server stored for the account; before any report the account has no
     * positions member, so an empty array is returned and size() gives 0 rather than failing on
     * null.
     */
    private static JsonArray positions() {
        JsonObject account = server().store.account("13800000001");
        return account.has("positions") ? account.getAsJsonArray("positions") : new JsonArray();
    }

    @Test
    public void theOrdersTabReportsThePositionAndAgainAfterAMoveOfMoreThan100m() {
        // Waits for the first report, then requires the exact placed coordinates to within 1e-9,
        // so no rounding may happen on the way.
        waitFor(() -> positions().size() == 1);
        assertEquals(30.2741, positions().get(0).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
        assertEquals(120.1551, positions().get(0).getAsJsonObject().get("longitude").getAsDouble(), 1e-9);
        assertEquals("杭州市", AppCache.getInstance().getLocation().getCity());
        assertEquals("环城北路169号", AppCache.getInstance().getLocation().getAddress());

        // 0.0004 degrees of latitude is about 0.0004 × 111 km ≈ 44 m, under 100 m; the next point
        // is 0.009 degrees, about 1 km, from the first reported one.
        placeHost(30.2745, 120.1551, WULIN); // 45 m north: kept, not sent
        placeHost(30.2831, 120.1551, WULIN); // 1 km north of the first
        waitFor(() -> positions().size() >= 2);
        // Waiting for at least two and then asserting exactly two proves the 45 m move added no
        // entry of its own.
        assertEquals(2, positions().size());
        assertEquals(30.2831, positions().get(1).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
        assertEquals(30.2831, AppCache.getInstance().getLocation().getLatitude(), 1e-9);
    }

    @Test
    public void theOrdersTabStopsLocatingWhenItIsGone() {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // A listener must be registered first, otherwise the emptiness check after removal would
        // pass without proving anything.
        waitFor(() -> !shadowOf(manager).getLocationUpdateListeners().isEmpty());
        // commitNow removes the fragment synchronously, so its teardown has run before the next
        // check.
        home.getParentFragmentManager().beginTransaction().remove(home).commitNow();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void navigationOffersTheInstalledMapAppFromHereToTheOrder() {
        // The navigation URI's start point comes from the cached location, so the test waits until
        // one exists.
        waitFor(() -> AppCache.getInstance().getLocation() != null);
        OrderListFragment list = home.fragments.get(0);
        waitFor(() -> list.orderAdapter != null && list.pageLoadLayout.isContentShown() && !list.orderList.isEmpty());
        View row = list.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.navigationLl).performClick();
        // No map package is installed yet, so the tap gives only this toast and no chooser.
        assertEquals("您当前手机未安装导航软件", toastText());

        // A minimal installed package: the shadow PackageManager needs the name on both
        // PackageInfo and its ApplicationInfo.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        gaode.applicationInfo = new ApplicationInfo();
        gaode.applicationInfo.packageName = gaode.packageName;
        shadowOf(app().getPackageManager()).installPackage(gaode);
        row.findViewById(R.id.navigationLl).performClick();
        // Descends from the dialog's content view to its first child's first child, the sole
        // choice since only one map package is installed; this follows the chooser's layout
        // nesting.
        ViewGroup choices = (ViewGroup) ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TextView only = (TextView) ((ViewGroup) ((ViewGroup) choices).getChildAt(0)).getChildAt(0);
        assertEquals("高德地图", only.getText().toString());
        only.performClick();
        // Idling runs the click's posted work so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", intent.getPackage());
        String uri = intent.getDataString();
        // The start must be the placed host position exactly as set, and the destination the first
        // listed order's latitude and longitude as their string forms.
        assertTrue(uri, uri.startsWith("amapuri://route/plan/") && uri.contains("&slat=30.2741&slon=120.1551&sname=我的位置"));
        assertTrue(uri, uri.contains("&dlat=" + list.orderList.get(0).getLatitude() + "&dlon=" + list.orderList.get(0).getLongitude() + "&dname=终点"));
    }
}
