/*
 * Drives the login, registration, password-reset, app-update and customer-service call screens
 * through Robolectric against the in-process BackendServer from AppTestSupport. Each test checks
 * what the user would see (toasts, dialogs, started activities) and what ends up in AppCache or on
 * the server. Unlike AppTestSupport.startFresh, setUp keeps the server shared across the run, only
 * setting the version code it reports. Replies to network calls arrive on other threads, so any
 * assertion after a request goes through waitFor, which idles the main looper until the condition
 * holds or ten seconds pass. Input checks made on the device are asserted straight after the
 * click, with no waiting.
 */
package com.st.main;

import static com.st.main.AppTestSupport.app;
import static com.st.main.AppTestSupport.server;
import static com.st.main.AppTestSupport.toastText;
import static com.st.main.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.st.main.view.activity.FindPasswordActivity;
import com.st.main.view.activity.MainActivity;
import com.st.main.view.activity.PhoneLoginActivity;
import com.st.main.view.activity.RegisterActivity;
import com.st.publiclib.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppCache;

/** Log in, register, find the password and call customer service, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Version code 100 means the app counts as up to date, so no update prompt appears; the
        // update test later raises it to 101 on the same shared store to get the prompt.
        server().store.version().addProperty("versionCode", 100);
        // The router and the bus are reset before initSdk, so ARouter initialises again with this
        // test's Application rather than keeping a previous test's.
        AppTestSupport.resetRouter();
        ((BaseApplication) app()).initSdk();
    }

    /**
     * setText still fires the field's text watchers, but no key events are sent.
     */
    private static void type(EditText edit, String text) {
        edit.setText(text);
    }

    /**
     * Only taps the button and returns; it does not wait. Callers either assert an immediate
     * validation toast or waitFor the server's answer, and may retype fields on the returned
     * activity and click again.
     */
    private PhoneLoginActivity login(String phone, String password) {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(activity.binding.phoneEt, phone);
        type(activity.binding.passwordEt, password);
        activity.binding.agreeCb.setChecked(true);
        activity.binding.loginBtn.performClick();
        return activity;
    }

    /**
     * toastText reads only the most recent toast, so this waits until a toast with exactly this
     * text is the latest one; if an earlier toast with the same text is still the latest, it
     * returns at once.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(toastText()));
    }

    @Test
    public void loginChecksEachInputAndShowsTheServersRefusal() {
        // Validation runs on the device, one check at a time, in this order: empty phone, then the
        // 10-digit "1380000000" rejected for its format, then the valid 11-digit number with the
        // 5-character "12345" rejected for its password. No request is made, so each toast is
        // asserted without waiting.
        PhoneLoginActivity activity = login("", "");
        assertEquals("请输入手机号码", toastText());
        type(activity.binding.phoneEt, "1380000000");
        activity.binding.loginBtn.performClick();
        assertEquals("请输入正确的手机号", toastText());
        type(activity.binding.phoneEt, "13800000001");
        type(activity.binding.passwordEt, "12345");
        activity.binding.loginBtn.performClick();
        assertEquals("请输入正确的密码", toastText());

        // A well-formed but wrong password reaches the server. Its refusal must show as a toast,
        // close the loading dialog and leave nothing stored as logged in.
        type(activity.binding.passwordEt, "wrong-password");
        activity.binding.loginBtn.performClick();
        waitForToast("账号或密码错误");
        assertFalse(activity.loadingDialog.isShowing());
        assertFalse(AppCache.getInstance().isLoggedIn());
    }

    @Test
    public void loginStoresTheAccountAndOpensTheMainScreen() {
        // The user name asserted below is the one the server's seed holds for this number.
        // startNext launches the main screen that the finishing login screen asked for.
        PhoneLoginActivity activity = login("13800000001", "test123456");
        waitFor(() -> AppCache.getInstance().isLoggedIn());
        assertEquals("张师傅", AppCache.getInstance().getLoginInfo().getUser().getName());
        assertTrue(activity.isFinishing());
        assertTrue(AppTestSupport.startNext() instanceof MainActivity);
    }

    @Test
    public void laterCallsAreAcceptedOnlyWithTheSessionFromLogin() {
        // A login info whose secret and session are "old" was never issued by the server, so the
        // main screen's user-info request made with it must leave getPUserInfo empty.
        com.st.publiclib.bean.response.home.LoginInfoBean stale = new com.st.publiclib.bean.response.home.LoginInfoBean();
        stale.setSecret("old");
        stale.setSession("old");
        AppCache.getInstance().setLoginInfo(stale);
        Robolectric.buildActivity(MainActivity.class).setup();
        // waitFor cannot wait for something that must not happen, so the test idles for a fixed
        // 1.5 s to give the refused call time to come back before asserting it stored nothing.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(null, AppCache.getInstance().getPUserInfo());

        // A real login replaces the "old" session. Starting the main screen again then loads the
        // user info, which is accepted this time.
        login("13800000001", "test123456");
        waitFor(() -> !"old".equals(AppCache.getInstance().getLoginInfo().getSession()));
        AppTestSupport.startNext();
        waitFor(() -> AppCache.getInstance().getPUserInfo() != null);
        assertEquals("张师傅", AppCache.getInstance().getPUserInfo().getTecEntity().getName());
    }

    @Test
    public void untickedAgreementIsAskedForAndAgreeingLogsIn() {
        // Here the agreement box is left unticked. The login tap must open the agreement dialog
        // instead of logging in, and tapping agreeTv in that dialog both ticks the box and carries
        // on with the login without a second tap.
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(activity.binding.phoneEt, "13800000001");
        type(activity.binding.passwordEt, "test123456");
        activity.binding.loginBtn.performClick();
        assertFalse(AppCache.getInstance().isLoggedIn());
        AppTestSupport.latestDialog().findViewById(R.id.agreeTv).performClick();
        assertTrue(activity.binding.agreeCb.isChecked());
        waitFor(() -> AppCache.getInstance().isLoggedIn());
    }

    /**
     * Searches the view tree depth-first, checking the view itself before its children. It returns
     * the first Button in child order whose text equals the given text exactly, or null if none
     * matches.
     */
    private static android.widget.Button findButton(View view, String text) {
        if (view instanceof android.widget.Button && text.equals(((android.widget.Button) view).getText().toString())) {
            return (android.widget.Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.Button found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedButTheSameVersionIsNot() {
        // With the server's version code still 100, no dialog may appear. latestDialog is null
        // only if no dialog at all has been shown in this test, which is checked after a fixed 1.5
        // s wait.
        Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(null, AppTestSupport.latestDialog());

        // Code 101 is newer, so the prompt appears. Tapping 升级 downloads the package and starts an
        // install intent with the APK MIME type; the non-empty file shows the download finished
        // before the install was started.
        server().store.version().addProperty("versionCode", 101);
        Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        waitFor(() -> AppTestSupport.latestDialog() != null);
        View prompt = AppTestSupport.latestDialog().getWindow().getDecorView();
        findButton(prompt, "升级").performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void registeringNeedsTheSmsCodeAndTheAccountCanThenLogIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // "1390000" has only 7 digits, so the phone check refuses it before any code is requested.
        type(register.binding.phoneEdit, "1390000");
        register.binding.sendCodeText.performClick();
        assertEquals("请输入正确的手机号", toastText());

        type(register.binding.phoneEdit, "13900000011");
        register.binding.sendCodeText.performClick();
        // The server records each SMS code it issues per number. The send button then counts down,
        // so its text contains 秒.
        waitFor(() -> server().lastSmsCode("13900000011") != null);
        assertTrue(register.binding.sendCodeText.getText().toString().contains("秒"));
        String first = server().lastSmsCode("13900000011");
        type(register.binding.passwordEdit, "newpass1");
        // Picks a code certain to differ from the one sent: 111111 if the sent code happens to be
        // 000000, otherwise 000000.
        type(register.binding.codeEdit, "000000".equals(first) ? "111111" : "000000");
        register.binding.submitButton.performClick();
        waitForToast("验证码错误或已失效，请重新获取");

        // a wrong try uses the code up: a new one is sent
        register.binding.sendCodeText.setText(R.string.public_text_4);
        register.binding.sendCodeText.performClick();
        // Waits until the server holds a code different from the first one, meaning the resend has
        // reached it; the new code then registers the account, which can log in with newpass1.
        waitFor(() -> !first.equals(server().lastSmsCode("13900000011")));
        type(register.binding.codeEdit, server().lastSmsCode("13900000011"));
        register.binding.submitButton.performClick();
        waitForToast("注册成功");
        assertTrue(register.isFinishing());

        login("13900000011", "newpass1");
        waitFor(() -> AppCache.getInstance().isLoggedIn());
    }

    @Test
    public void findingThePasswordReplacesTheOldOne() {
        // The reset flow sends a code, then compares the two new passwords on the device:
        // "changed99" against "changed98" is refused at once with no request. The matching pair
        // succeeds, after which the old password test654321 is refused and changed99 logs in.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find.binding.phoneEdit, "13800000002");
        find.binding.sendCodeText.performClick();
        waitFor(() -> server().lastSmsCode("13800000002") != null);
        type(find.binding.codeEdit, server().lastSmsCode("13800000002"));
        type(find.binding.newPasswordEdit, "changed99");
        type(find.binding.confirmPasswordEdit, "changed98");
        find.binding.submitButton.performClick();
        assertEquals("输入的新密码不一致", toastText());
        type(find.binding.confirmPasswordEdit, "changed99");
        find.binding.submitButton.performClick();
        waitForToast("操作成功");
        assertTrue(find.isFinishing());

        login("13800000002", "test654321");
        waitForToast("账号或密码错误");
        login("13800000002", "changed99");
        waitFor(() -> AppCache.getInstance().isLoggedIn());
    }

    @Test
    public void callingCustomerServiceAsksForThePhonePermissionThenDials() {
        // Without CALL_PHONE granted, the tap shows the permission tip and requests that
        // permission. Once the shadow application grants it, the next tap hides the tip and starts
        // ACTION_CALL to tel: plus the public_service_number string.
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        activity.binding.callServiceTv.performClick();
        assertEquals(View.VISIBLE, activity.binding.permissionTipLayout.getVisibility());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.binding.callServiceTv.performClick();
        assertEquals(View.GONE, activity.binding.permissionTipLayout.getVisibility());
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + app().getString(R.string.public_service_number), call.getDataString());
    }
}
