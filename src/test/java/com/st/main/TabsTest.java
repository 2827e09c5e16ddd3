/*
 * Logs seeded technicians in against the in-process backend and drives the time and mine tabs
 * through their views. What the tabs show is checked against what the server answers for the same
 * account. tomorrow and mine open a tab and wait until its server calls have answered, so the
 * assertions don't race the loading. serverDay reads a day's slots straight from the server, so a
 * save is checked by the stored string and not only by the screen.
 */
package com.st.main;

import static com.st.main.AppTestSupport.app;
import static com.st.main.AppTestSupport.latestDialog;
import static com.st.main.AppTestSupport.rowAt;
import static com.st.main.AppTestSupport.server;
import static com.st.main.AppTestSupport.tapTab;
import static com.st.main.AppTestSupport.toastText;
import static com.st.main.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.st.main.view.activity.MainActivity;
import com.st.main.view.activity.WebViewActivity;
import com.st.main.view.fragment.MineFragment;
import com.st.main.view.fragment.TypeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.WebUrls;

/** The time tab (service days and slots) and the mine tab (profile, counters, the account's gate). */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startFresh();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The server's slots of the technician's day (0 today), as its time list answers them. */
    private static String serverDay(int day) throws Exception {
        JsonObject info = (JsonObject) server().call("13800000001", "/tec/api/v1/tec/time/list", new JsonObject());
        // The list holds one entry per day from today, and serveTime is a string with one
        // character per slot, in the same order as the screen's slots.
        return info.getAsJsonArray("list").get(day).getAsJsonObject().get("serveTime").getAsString();
    }

    /** Opens the time tab and taps tomorrow, whose slots all show (the seed: rest 08:00-09:00, an order at 14:00). */
    private static TypeFragment tomorrow() {
        MainActivity main = AppTestSupport.loginAs("13800000001", "test123456");
        tapTab(main, "时间");
        TypeFragment type = (TypeFragment) main.typeFragment;
        // Seven service days and a shown content layout mean the day list has loaded.
        waitFor(() -> type.serveDays.size() == 7 && type.pageLoadLayout.isContentShown());
        // Row 1 is tomorrow and row 0 today, matching serverDay(1).
        rowAt(type.binding.recyclerView, 1).performClick();
        waitFor(() -> type.pageLoadLayout.isContentShown());
        // Slots are half-hour steps from 08:00, so 32 of them reach midnight and slot 12 is 14:00
        // (8 + 12 / 2).
        assertEquals(32, type.timeSlots.size());
        return type;
    }

    private static View slot(TypeFragment type, int index) {
        return rowAt(type.binding.timeRecyclerView, index);
    }

    @Test
    public void aToggledSlotIsSavedToTheServerAndTheReloadShowsIt() throws Exception {
        TypeFragment type = tomorrow();
        String before = serverDay(1);
        assertEquals("08:00 休息", text(slot(type, 0), R.id.timeTv) + " " + text(slot(type, 0), R.id.statusTv));
        assertEquals("可接单", text(slot(type, 2), R.id.statusTv));
        assertEquals("14:00 已预约", text(slot(type, 12), R.id.timeTv) + " " + text(slot(type, 12), R.id.statusTv));

        // a booked slot takes no tap; a slot tapped back to as it was offers no save
        slot(type, 12).performClick();
        slot(type, 2).performClick();
        assertEquals("已预约", text(slot(type, 12), R.id.statusTv));
        assertEquals("休息", text(slot(type, 2), R.id.statusTv));
        assertTrue(type.binding.saveTv.isEnabled());
        slot(type, 2).performClick();
        assertFalse(type.binding.saveTv.isEnabled());
        // The third tap leaves slot 2 at rest again, and that is the one change that gets saved.
        slot(type, 2).performClick();

        // Saving reloads the list; waiting for a different object at index 2, compared by
        // identity, proves the reload replaced the slots and not only that the toast showed.
        Object shown = type.timeSlots.get(2);
        type.binding.saveTv.performClick();
        waitFor(() -> "操作成功".equals(toastText()) && type.timeSlots.get(2) != shown);
        // Only the character at index 2 changes, to "1"; every other slot keeps the server's
        // earlier value.
        assertEquals(before.substring(0, 2) + "1" + before.substring(3), serverDay(1));
        assertEquals("休息", text(slot(type, 2), R.id.statusTv));
        assertEquals("已预约", text(slot(type, 12), R.id.statusTv));
        assertFalse(type.binding.saveTv.isEnabled());
    }

    @Test
    public void allClosedRestsEverySlotButTheBookedOnesAndASlotBookedMeanwhileIsRefused() throws Exception {
        TypeFragment type = tomorrow();
        type.binding.allTimeCloseTv.performClick();
        assertEquals("休息", text(slot(type, 2), R.id.statusTv));
        assertEquals("已预约", text(slot(type, 13), R.id.statusTv));
        Object shown = type.timeSlots.get(2);
        type.binding.saveTv.performClick();
        waitFor(() -> "操作成功".equals(toastText()) && type.timeSlots.get(2) != shown);
        // The booked slots 12 and 13 hold "2" and every other slot holds "1", the value slot 2
        // took when it was set to rest in the first test.
        assertEquals("11111111111122111111111111111111", serverDay(1));

        // the order at 10:00 tomorrow is accepted elsewhere while the screen still shows its slots free
        JsonObject accept = new JsonObject();
        accept.addProperty("workId", 5001);
        accept.addProperty("isAccept", 0);
        // The order is changed on the server directly, not through the screen, so the fragment
        // still holds its earlier slots.
        server().call("13800000001", "/order/api/v2/order/tec/refuse", accept);
        // Opening all slots and saving sends slots that the server now has booked, and the server
        // refuses the whole save with that toast.
        type.binding.allTimeOpenTv.performClick();
        type.binding.saveTv.performClick();
        waitFor(() -> "已预约的时段不能修改，请刷新后重试".equals(toastText()));
        // The fragment's dialog must be closed again after the refused save.
        assertFalse(type.dialog.isShowing());
        // The server kept the earlier rest slots; only slots 4 to 6, 10:00 to 11:00, became booked
        // through the order.
        assertEquals("11112221111122111111111111111111", serverDay(1));
    }

    private static MineFragment mine(MainActivity main) {
        tapTab(main, "我的");
        MineFragment mine = (MineFragment) main.mineFragment;
        // The profile and the income come from separate server calls, so the test waits for both.
        waitFor(() -> mine.userInfoLoaded && mine.incomeInfo != null);
        return mine;
    }

    private static String plain(JsonObject bean, String name) {
        // Strips trailing zeros and avoids exponent form: 12.50 becomes "12.5", and 100.00 becomes
        // "100" rather than "1E+2".
        return bean.get(name).getAsBigDecimal().stripTrailingZeros().toPlainString();
    }

    @Test
    public void mineShowsTheProfileAndCountersFromTheServerAndALinkOpensItsPage() throws Exception {
        MineFragment mine = mine(AppTestSupport.loginAs("13800000001", "test123456"));
        assertEquals("张师傅 杭州市 上线", mine.binding.nickNameTv.getText() + " " + mine.binding.addressTv.getText() + " " + mine.binding.onlineStateTv.getText());
        assertEquals("128 36 2 98%", mine.binding.takeOrderCountTv.getText() + " " + mine.binding.addClockCountTv.getText() + " "
                + mine.binding.refundCountTv.getText() + " " + mine.binding.goodRateTv.getText());
        // The amounts are read from the server rather than fixed here, so the test follows
        // whatever the seed holds.
        JsonObject income = (JsonObject) server().call("13800000001", "/bill/api/v1/tec/income/info", new JsonObject());
        assertEquals(plain(income, "todayAmount"), mine.binding.todayInComeTv.getText().toString());
        assertEquals("账户余额 " + plain(income, "remainAmount") + "   历史收入 " + plain(income, "totalAmount"), mine.binding.inComeDetailTv.getText().toString());
        // The notice banner and the unread count are waited for rather than asserted at once.
        waitFor(() -> mine.binding.noticeBanner.getVisibility() == View.VISIBLE && "1".contentEquals(mine.binding.imUnreadCountSb.getText()));
        assertEquals(View.VISIBLE, mine.binding.unReadCountSb.getVisibility());

        // the amounts can be hidden and shown again
        mine.binding.hintIv.performClick();
        assertEquals("***", mine.binding.todayInComeTv.getText().toString());
        mine.binding.hintIv.performClick();
        assertEquals(plain(income, "todayAmount"), mine.binding.todayInComeTv.getText().toString());

        mine.binding.serviceProductFl.performClick();
        // startNext gives the activity started by the tap, and its url must be the service project
        // page.
        assertEquals(WebUrls.serveProjectUrl, ((WebViewActivity) AppTestSupport.startNext()).url);
    }

    @Test
    public void rejectedAndDisabledAccountsAreStoppedAtTheMineTabsLinks() {
        MainActivity main = AppTestSupport.loginAs("13800000002", "test654321");
        // The rejected account's dialog shows after login, and its left view is clicked so the
        // mine tab can be used.
        waitFor(() -> main.rejectDialog != null && main.rejectDialog.isShowing());
        main.rejectDialog.findViewById(R.id.leftTv).performClick();
        MineFragment mine = mine(main);
        assertEquals("入驻失败", mine.binding.applyStateTv.getText().toString());
        mine.binding.serviceProductFl.performClick();
        // The link is stopped: a dialog opens instead, and no activity is started.
        assertEquals("抱歉，您的入驻申请审核失败", text(latestDialog().getWindow().getDecorView(), R.id.titleTv));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        latestDialog().findViewById(R.id.rightTv).performClick();
        assertEquals(WebUrls.joinAuditUrl, ((WebViewActivity) AppTestSupport.startNext()).url);

        // a disabled account is sent to the forbidden page, at once and from each link
        MainActivity disabled = AppTestSupport.loginAs("13800000003", "test111111");
        // The forbidden page is started on login with no tap, so the test waits for it.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(WebUrls.forbiddenUrl, ((WebViewActivity) AppTestSupport.startNext()).url);
        MineFragment disabledMine = mine(disabled);
        assertEquals("账号已禁用", disabledMine.binding.applyStateTv.getText().toString());
        disabledMine.binding.userCommentFl.performClick();
        assertEquals(WebUrls.forbiddenUrl, ((WebViewActivity) AppTestSupport.startNext()).url);
    }
}
