/*
 * Launches SplashActivity under Robolectric against the in-process backend and checks its three
 * paths: consent then login, refusal, and a stored session going straight to MainActivity. The
 * path is chosen by state that the tests set or read directly in the AppFlags and AppCache
 * singletons. AppTestSupport's latestDialog and startNext pick up the dialog shown and the
 * activity started.
 */
package com.st.main;

import static com.st.main.AppTestSupport.latestDialog;
import static com.st.main.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.st.main.view.activity.MainActivity;
import com.st.main.view.activity.PhoneLoginActivity;
import com.st.main.view.activity.SplashActivity;
import com.st.publiclib.bean.response.home.LoginInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppCache;
import app.storage.AppFlags;

/** The launch: privacy consent, then login, or the main screen when logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // the app is up to date: no update prompt over the login screen
        AppTestSupport.server().store.version().addProperty("versionCode", 100);
        AppTestSupport.resetRouter();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingOpensLoginAndIsRemembered() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.contentText)).getText().toString();
        assertTrue(text, text.contains("《用户协议》和《隐私政策》"));

        dialog.findViewById(R.id.rightButton).performClick();
        // One agree tap must set both consent flags, the older one and the newer one.
        assertTrue(AppFlags.getInstance().getAgreedPrivacy() && AppFlags.getInstance().getNewAgreedPrivacy());
        assertTrue(splash.isFinishing());
        assertTrue(startNext() instanceof PhoneLoginActivity);

        // the next launch goes straight on
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The second launch shows no dialog of its own, so the latest dialog is still the first
        // one.
        assertSame(dialog, latestDialog());
        // With no login stored, the second launch also goes to PhoneLoginActivity.
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(AppTestSupport.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // leftButton is the consent dialog's other button; it finishes the splash without starting
        // anything.
        latestDialog().findViewById(R.id.leftButton).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(AppFlags.getInstance().getAgreedPrivacy());
        assertNull(shadowOf(AppTestSupport.app()).getNextStartedActivity());
    }

    @Test
    public void loggedInLaunchOpensTheMainScreen() {
        // Both flags are set so the splash skips the consent dialog, and a login info with a
        // session makes it start MainActivity instead of the login screen.
        AppFlags.getInstance().setAgreedPrivacy(true);
        AppFlags.getInstance().setNewAgreedPrivacy(true);
        LoginInfoBean info = new LoginInfoBean();
        info.setSession("s1");
        AppCache.getInstance().setLoginInfo(info);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = (MainActivity) AppTestSupport.startNext();

        // a screen receives its bus tags: the H5 page asks for the mine tab
        com.blankj.utilcode.util.BusUtils.post("9904", "3");
        // The posted "3" is the index into main.fragments; waitFor polls until that fragment
        // shows.
        AppTestSupport.waitFor(() -> main.fragments.get(3).isVisible());
    }
}
