package com.st.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the tests share: the backend stand-in in-process, the app pointed at it, ARouter made to
 * start again with each test's Application, and waiting for the main thread.
 */
public final class AppTestSupport {
    private static BackendServer server;

    private AppTestSupport() {
    }

    /** The backend stand-in, started once for the whole run; the app's host setting points at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("tec.server", "http://localhost:" + server.port() + "/");
        }
        return server;
    }

    /** A backend stand-in with the seed's data again, for a test that changes the server's state. */
    public static synchronized BackendServer freshServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        return server();
    }

    /**
     * Each test's start: the seed's server state (the app up to date, so no update prompt), ARouter
     * afresh, and the SDKs started as after the privacy consent.
     */
    public static void startFresh() throws ClassNotFoundException {
        freshServer().store.version().addProperty("versionCode", 100);
        resetRouter();
        ((com.st.publiclib.base.BaseApplication) app()).initSdk();
    }

    /** Logs in through the login screen, as a user does, and starts the main screen that follows. */
    public static com.st.main.view.activity.MainActivity loginAs(String phone, String password) {
        com.st.main.view.activity.PhoneLoginActivity login =
                Robolectric.buildActivity(com.st.main.view.activity.PhoneLoginActivity.class).setup().get();
        login.binding.phoneEt.setText(phone);
        login.binding.passwordEt.setText(password);
        login.binding.agreeCb.setChecked(true);
        login.binding.loginBtn.performClick();
        waitFor(login::isFinishing);
        return (com.st.main.view.activity.MainActivity) startNext();
    }

    /**
     * ARouter keeps its first Application in static fields: each test starts it afresh. The bus
     * keeps the screens of earlier tests (never destroyed here): they stop receiving.
     */
    public static void resetRouter() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear");
        Object bus = ReflectionHelpers.callStaticMethod(com.blankj.utilcode.util.BusUtils.class, "getInstance");
        ReflectionHelpers.<java.util.Map<String, java.util.Set<?>>>getField(bus, "mClassName_BusesMap").values().forEach(java.util.Set::clear);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Puts the host at a place, as a device would be: its GPS position (reported to whoever listens)
     * and the address the host's geocoder answers for it (province, city, district, street, number).
     */
    public static void placeHost(double latitude, double longitude, String... address) {
        android.location.Address answer = new android.location.Address(java.util.Locale.CHINA);
        answer.setAdminArea(address[0]);
        answer.setLocality(address[1]);
        answer.setSubLocality(address[2]);
        answer.setThoroughfare(address[3]);
        answer.setSubThoroughfare(address[4]);
        HostGeocoder.answer(answer);
        android.location.Location position = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        position.setLatitude(latitude);
        position.setLongitude(longitude);
        position.setTime(System.currentTimeMillis());
        shadowOf(app().getSystemService(android.location.LocationManager.class)).simulateLocation(position);
    }

    /** Waits until the map screen takes a tap on a place: its nearby places and the open cities have come. */
    public static void waitForMap(com.st.main.view.activity.ConfirmServiceAddressActivity map) {
        waitFor(() -> !map.nearAddresses.isEmpty() && app.storage.AppCache.getInstance().getCityMessage() != null);
    }

    /** Runs the main thread until the condition holds (calls answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the app asked for last, as the system would. */
    public static Activity startNext() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the last toast (the utilities' toasts carry their own view). */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            android.widget.TextView message = toast.getView().findViewById(android.R.id.message);
            text = message == null ? null : message.getText().toString();
        }
        return text;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a tab of the main screen's bottom bar by its title, as a user does. */
    public static void tapTab(com.st.main.view.activity.MainActivity main, String title) {
        for (int i = 0; i < main.binding.tabLayout.getTabCount(); i++) {
            android.view.View tab = main.binding.tabLayout.getTitleView(i);
            if (title.contentEquals(((android.widget.TextView) tab).getText())) {
                while (!tab.hasOnClickListeners()) {
                    tab = (android.view.View) tab.getParent();
                }
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** A list's row, scrolled to as a user does (a frame passes for the layout); null while the list changes. */
    public static android.view.View rowAt(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }
}
