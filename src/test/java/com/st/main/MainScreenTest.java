/*
 * Checks the main screen after a login through AppTestSupport: switching among its four tabs, the
 * double back press that leaves, the push registration id sent to the server, and the prompts for
 * accounts whose join application is rejected, incomplete or under review. setUp only resets; each
 * test logs in itself because the accounts differ. Several tests edit the server's account JSON
 * before logging in, so the next login sees the changed application status or id card flag and the
 * test can check which dialog follows.
 */
package com.st.main;

import static com.st.main.AppTestSupport.app;
import static com.st.main.AppTestSupport.server;
import static com.st.main.AppTestSupport.tapTab;
import static com.st.main.AppTestSupport.toastText;
import static com.st.main.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.app.common.view.dialog.TipDialog;
import com.google.gson.JsonObject;
import com.mob.pushsdk.MobPush;
import com.st.main.view.activity.MainActivity;
import com.st.main.view.activity.WebViewActivity;
import com.st.main.view.fragment.HomeFragment;
import com.st.main.view.fragment.MessageFragment;
import com.st.main.view.fragment.MineFragment;
import com.st.main.view.fragment.TypeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.WebUrls;

/** The main screen: its four tabs, leaving with back, the push id, the review prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startFresh();
    }

    @Test
    public void theFourTabsEachShowTheirContent() {
        MainActivity main = AppTestSupport.loginAs("13800000001", "test123456");
        HomeFragment home = (HomeFragment) main.homeFragment;
        // Starts only once the home tab is visible and its first order list has rows, so every
        // later switch leaves a loaded screen.
        waitFor(() -> home.isVisible() && home.fragments.get(0).orderAdapter != null && home.fragments.get(0).orderAdapter.getItemCount() > 0);

        tapTab(main, "时间");
        TypeFragment type = (TypeFragment) main.typeFragment;
        // Seven serve days must be loaded before the time tab counts as shown.
        waitFor(() -> type.serveDays.size() == 7);
        assertTrue(type.isVisible());
        assertFalse(main.homeFragment.isVisible());

        tapTab(main, "客户");
        MessageFragment customers = (MessageFragment) main.messageFragment;
        // contentEquals compares against the CharSequence the TextView holds, whatever its type,
        // without converting it first.
        waitFor(() -> "(4)".contentEquals(customers.binding.allCountTv.getText()));
        assertTrue(customers.isVisible());
        assertFalse(type.isVisible());

        tapTab(main, "我的");
        MineFragment mine = (MineFragment) main.mineFragment;
        waitFor(() -> "张师傅".contentEquals(mine.binding.nickNameTv.getText()));
        assertTrue(mine.isVisible());

        // Back on the first tab: the tab index is 0 and the home fragment is visible again while
        // the others are hidden.
        tapTab(main, "订单");
        assertTrue(main.homeFragment.isVisible());
        assertFalse(mine.isVisible());
        assertEquals(0, main.binding.tabLayout.getCurrentTab());
    }

    @Test
    public void backOnceWarnsAndTwiceLeaves() {
        MainActivity main = AppTestSupport.loginAs("13800000001", "test123456");
        // The first back press only warns with a toast and keeps the activity running; the second,
        // made right after it, finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toastText());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void thePushIdReachesTheServerAfterLogin() {
        // A one-element array lets the callback store the id, since a lambda may only capture
        // effectively final locals; the id is read before login so it can be compared with what
        // the server ends up holding.
        String[] pushId = new String[1];
        MobPush.getRegistrationId(id -> pushId[0] = id);
        AppTestSupport.loginAs("13800000001", "test123456");
        // The server's account gains a pushId member only once the app has sent it, which this
        // waits for.
        waitFor(() -> server().store.account("13800000001").has("pushId"));
        assertEquals(pushId[0], server().store.account("13800000001").get("pushId").getAsString());
    }

    @Test
    public void aRejectedAccountIsPromptedAndConfirmOpensTheJoinPage() {
        // This account is stored with a rejected application, so the dialog appears after login
        // carrying the server's rejection reason.
        MainActivity main = AppTestSupport.loginAs("13800000002", "test654321");
        waitFor(() -> main.rejectDialog != null && main.rejectDialog.isShowing());
        Dialog dialog = main.rejectDialog;
        assertEquals("抱歉，您的入驻申请审核失败", text(dialog, R.id.titleTv));
        String reason = text(dialog, R.id.contentTv);
        assertTrue(reason, reason.contains("身份证照片不清晰"));
        // Nothing is started until the user confirms the dialog.
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // Confirming closes the dialog and opens the join page in WebViewActivity.
        dialog.findViewById(R.id.rightTv).performClick();
        assertFalse(dialog.isShowing());
        WebViewActivity page = (WebViewActivity) AppTestSupport.startNext();
        assertEquals(WebUrls.joinAuditUrl, page.url);
    }

    /**
     * Reads a TextView's text by id inside a dialog; a missing view or one of another type fails
     * the test.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnfinishedOrUnderReviewApplicationIsPromptedToo() {
        JsonObject account = server().store.account("13800000002");
        // applyStatus -1 makes the next login show the supplement prompt instead of the rejection
        // one.
        account.addProperty("applyStatus", -1);
        MainActivity main = AppTestSupport.loginAs("13800000002", "test654321");
        waitFor(() -> main.supplementDialog != null && main.supplementDialog.isShowing());
        assertEquals("请补充完善入驻信息", text(main.supplementDialog, R.id.contentTv));
        main.supplementDialog.findViewById(R.id.rightTv).performClick();
        assertEquals(WebUrls.joinAuditUrl, ((WebViewActivity) AppTestSupport.startNext()).url);

        // under review: without an id card the application may still be changed, with one it is only waited for
        account.addProperty("applyStatus", 0);
        // A second login builds a new MainActivity, so its own dialog field is checked and not the
        // first screen's.
        MainActivity review = AppTestSupport.loginAs("13800000002", "test654321");
        waitFor(() -> review.idCardReviewDialog != null && review.idCardReviewDialog.isShowing());
        review.idCardReviewDialog.findViewById(R.id.rightTv).performClick();
        assertEquals(WebUrls.joinAuditUrl, ((WebViewActivity) AppTestSupport.startNext()).url);

        // With isHaveIdCard set to 1 the prompt has no field on the activity, so the test searches
        // every shown dialog for a showing TipDialog with the review text.
        account.getAsJsonObject("user").addProperty("isHaveIdCard", 1);
        AppTestSupport.loginAs("13800000002", "test654321");
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TipDialog && d.isShowing()
                && "当前入驻资料正在审核中，请您耐心等待".equals(text(d, R.id.contentTv))));
    }
}
