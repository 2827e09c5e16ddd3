/*
 * Drives the orders tab's four pages through their RecyclerView rows and dialogs, then checks
 * every action's effect both on the rows and on the server's copy of the order. Helpers find a row
 * by order number, render a whole list as each order number plus the right button's text, and
 * fetch an order from the server through the technician list endpoint. Actions are followed by
 * idling the main looper and by waitFor on a row, list or toast, because the lists reload after
 * each action and replace their rows. rowShows and shows tolerate the moment a reload leaves rows
 * missing, so a check retries instead of failing early.
 */
package com.st.main;

import static com.st.main.AppTestSupport.app;
import static com.st.main.AppTestSupport.latestDialog;
import static com.st.main.AppTestSupport.server;
import static com.st.main.AppTestSupport.toastText;
import static com.st.main.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.st.main.view.activity.MainActivity;
import com.st.main.view.fragment.HomeFragment;
import com.st.main.view.fragment.OrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The orders tab: its four lists, the date filter, and each step of an order, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The main screen logged in by setUp; the permission test reads its shadow's requested
     * permissions.
     */
    private MainActivity main;
    /**
     * The orders tab, whose fragments list holds the four pages in ViewPager order.
     */
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startFresh();
        main = AppTestSupport.loginAs("13800000001", "test123456");
        home = (HomeFragment) main.homeFragment;
    }

    /** Opens a list's page by its title, as a user taps it, and waits for its orders. */
    private OrderListFragment page(int index) {
        // Selecting the page brings up its fragment; the wait ends only when the fragment has an
        // adapter and its page layout reports content shown.
        home.binding.viewPager.setCurrentItem(index);
        OrderListFragment list = home.fragments.get(index);
        waitFor(() -> list.orderAdapter != null && list.pageLoadLayout.isContentShown());
        return list;
    }

    /** The row of an order, scrolled to as a user does. */
    private static View row(OrderListFragment list, String orderNumber) {
        // Looks through positions up to orderList's size and compares the order number label,
        // prefix included; a row rowAt gives as null is skipped.
        RecyclerView view = list.binding.recyclerView;
        for (int i = 0; i < list.orderList.size(); i++) {
            View row = AppTestSupport.rowAt(view, i);
            if (row != null && text(row, R.id.orderNumberTv).equals("订单号：" + orderNumber)) {
                return row;
            }
        }
        // The AssertionError marks an order that is not listed; rowShows treats it as not yet
        // reloaded.
        throw new AssertionError(orderNumber + " not listed");
    }

    /** Whether an order's row shows the text in the view of the given id; not yet while the list reloads. */
    private static boolean rowShows(OrderListFragment list, String orderNumber, int id, String expected) {
        // During a reload the order can be briefly absent, so the error becomes false and waitFor
        // keeps polling.
        try {
            return expected.equals(text(row(list, orderNumber), id));
        } catch (AssertionError reloading) {
            return false;
        }
    }

    /** Each row shown: order number and the right button's text when it shows. */
    private static List<String> rows(OrderListFragment list) {
        // Builds entries like "D5012 立即接单", or just "D5006" when the right button is hidden.
        RecyclerView view = list.binding.recyclerView;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.orderList.size(); i++) {
            View row = AppTestSupport.rowAt(view, i);
            // Any row not available makes the whole result null, which never equals an expected
            // list, so shows keeps waiting rather than comparing a partial list.
            if (row == null) {
                return null;
            }
            String button = row.findViewById(R.id.rightTv).getVisibility() == View.VISIBLE ? " " + text(row, R.id.rightTv) : "";
            rows.add(text(row, R.id.orderNumberTv).replace("订单号：", "") + button);
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Idles after the click so the dialog or request it posts is in place before the next step.
     */
    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText(int id) {
        // Reads from the latest dialog's decor view, so the text is found wherever the dialog's
        // layout puts it.
        return text(latestDialog().getWindow().getDecorView(), id);
    }

    private static void tapDialog(int id) {
        latestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list shows these rows, once loaded (waits for a reload to land). */
    private static void shows(OrderListFragment list, String... expected) {
        // On timeout, assertEquals reports expected against actual rows; if they happen to match
        // at that moment, the original timeout error is rethrown.
        try {
            waitFor(() -> List.of(expected).equals(rows(list)));
        } catch (AssertionError e) {
            assertEquals(List.of(expected), rows(list));
            throw e;
        }
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(toastText()));
    }

    /** An order as the server keeps it now. */
    private static JsonObject onServer(int id) throws Exception {
        // Asks the server directly as the technician with status 5 and a page size of 50, then
        // picks the order by id; an order not in that response fails with AssertionError.
        JsonObject body = new JsonObject();
        body.addProperty("status", 5);
        body.addProperty("pageSize", 50);
        JsonObject all = (JsonObject) server().call("13800000001", "/order/api/v2/order/tec/list", body);
        for (JsonElement order : all.getAsJsonArray("list")) {
            if (order.getAsJsonObject().get("id").getAsInt() == id) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError(id + " not on the server");
    }

    private static int status(int id) throws Exception {
        // globalStatus is compared with the codes the tests expect, for example 201 staying
        // unchanged when an accept is refused.
        return onServer(id).get("globalStatus").getAsInt();
    }

    /**
     * The picker is the latest dialog after tapping the field in the filter popup.
     */
    private void pickDate(int id, LocalDate day) {
        home.filterPopup.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePicker months count from 0 while LocalDate's run from 1 to 12, so 15 March becomes
        // month 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFourListsShowTheirOrdersAndTheDateFilterNarrowsTheOnesToServe() {
        shows(page(0), "D5012 立即接单", "D5001 立即接单", "D5002 立即接单");
        // The date bar is hidden on the first page and shown on the second.
        assertEquals(View.GONE, home.binding.dateLl.getVisibility());
        OrderListFragment toServe = page(1);
        shows(toServe, "D5007 签退打卡", "D5006", "D5005 开始服务", "D5004 到达打卡", "D5003 确认出发", "D5010 处理退款");
        // finished orders were clocked off: nothing more to do on them
        shows(page(2), "D5008", "D5009");
        shows(page(3), "D5011");

        // Returning to page 1 gives the same fragment instance, so toServe still refers to the
        // list on screen.
        assertEquals(toServe, page(1));
        assertEquals(View.VISIBLE, home.binding.dateLl.getVisibility());
        home.binding.todayTv.performClick();
        // By the expected rows, today keeps D5003 to D5006, tomorrow only D5010, and yesterday to
        // today adds D5007; all brings back the full six.
        shows(toServe, "D5006", "D5005 开始服务", "D5004 到达打卡", "D5003 确认出发");
        home.binding.tomorrowTv.performClick();
        shows(toServe, "D5010 处理退款");
        home.binding.customLl.performClick();
        pickDate(R.id.startTv, LocalDate.now().minusDays(1));
        pickDate(R.id.endTv, LocalDate.now());
        home.filterPopup.findViewById(R.id.confirmTv).performClick();
        shows(toServe, "D5007 签退打卡", "D5006", "D5005 开始服务", "D5004 到达打卡", "D5003 确认出发");
        home.binding.allTv.performClick();
        shows(toServe, "D5007 签退打卡", "D5006", "D5005 开始服务", "D5004 到达打卡", "D5003 确认出发", "D5010 处理退款");
    }

    @Test
    public void aDispatchedOrderIsAcceptedUnlessItsTimeClashesOrRefusedWithATypedReason() throws Exception {
        OrderListFragment list = page(0);
        tap(row(list, "D5012"), R.id.rightTv);
        // The clash dialog shows the row's booking time without its label prefix.
        assertEquals(text(row(list, "D5012"), R.id.bookTimeTv), "预约时间：" + dialogText(R.id.contentTv));
        tapDialog(R.id.rightTv);
        waitForToast("该时段已有其他订单，无法接单");
        // The server refuses the clashing accept, so the order keeps status 201.
        assertEquals(201, status(5012));

        tap(row(list, "D5001"), R.id.rightTv);
        tapDialog(R.id.rightTv);
        // The accepted order leaves the first list and moves to 300 on the server.
        shows(list, "D5012 立即接单", "D5002 立即接单");
        assertEquals(300, status(5001));

        tap(row(list, "D5002"), R.id.leftTv);
        tapDialog(R.id.rightTv);
        // An empty reason stops the refusal before the server changes anything.
        waitForToast("请填写拒单原因");
        assertEquals(201, status(5002));
        tap(row(list, "D5002"), R.id.leftTv);
        ((EditText) latestDialog().findViewById(R.id.inputEt)).setText("距离太远");
        tapDialog(R.id.rightTv);
        shows(list, "D5012 立即接单");
        assertEquals(501, status(5002));
        assertEquals("距离太远", onServer(5002).get("refuseReason").getAsString());
        // The refused order joins page 3 ahead of D5011, and the accepted D5001 appears on page 1
        // with a depart button.
        shows(page(3), "D5002", "D5011");
        shows(page(1), "D5007 签退打卡", "D5006", "D5005 开始服务", "D5004 到达打卡", "D5003 确认出发", "D5001 确认出发", "D5010 处理退款");
    }

    @Test
    public void anOrderToServeDepartsStartsAndHasItsRefundDealtWith() throws Exception {
        OrderListFragment list = page(1);
        tap(row(list, "D5003"), R.id.rightTv);
        tapDialog(R.id.rightTv);
        // After departing, the row's button turns to the arrival step; the server records status
        // 301 and a departure time.
        waitFor(() -> rowShows(list, "D5003", R.id.rightTv, "到达打卡"));
        assertEquals(301, status(5003));
        assertTrue(onServer(5003).getAsJsonObject("departure").has("time"));

        // no consultation form yet: "not now" still asks before the service starts
        tap(row(list, "D5005"), R.id.rightTv);
        // The consultation form comes first; its left button leads to a second confirmation, and
        // only that dialog's right button starts the service.
        assertEquals("中医推拿问诊单", dialogText(R.id.titleTv));
        tapDialog(R.id.leftTv);
        assertEquals("温馨提示", dialogText(R.id.titleTv));
        tapDialog(R.id.rightTv);
        waitFor(() -> rowShows(list, "D5005", R.id.statusTv, "服务中"));
        // A started order shows no right button on its row and has status 303 on the server.
        assertEquals(View.GONE, row(list, "D5005").findViewById(R.id.rightTv).getVisibility());
        assertEquals(303, status(5005));

        // the refund gives back only the amounts left ticked, and the order goes back to where it was
        tap(row(list, "D5010"), R.id.rightTv);
        // The refund dialog opens only after its items load, so the test waits for its type.
        waitFor(() -> latestDialog() instanceof app.core.common.ui.dialog.RefundDialog);
        // Each extra charge is a CheckBox in itemsLl; unticking the second leaves only the first
        // to be refunded.
        LinearLayout items = latestDialog().findViewById(R.id.itemsLl);
        assertEquals("加钟30分钟  ¥99", ((CheckBox) items.getChildAt(0)).getText().toString());
        assertEquals("车费  ¥20", ((CheckBox) items.getChildAt(1)).getText().toString());
        ((CheckBox) items.getChildAt(1)).setChecked(false);
        tapDialog(R.id.rightTv);
        waitFor(() -> rowShows(list, "D5010", R.id.rightTv, "确认出发"));
        // Only the start of the amount label, up to ¥218 and a space, is checked.
        assertTrue(text(row(list, "D5010"), R.id.amountTv).startsWith("订单金额 ¥218 "));
        assertEquals(300, status(5010));
        assertEquals(2, onServer(5010).get("refundsStatus").getAsInt());
    }

    @Test
    public void theCustomerIsCalledAfterThePermissionButNotOnAFinishedOrder() {
        OrderListFragment list = page(1);
        // The call icon asks for CALL_PHONE first, without leaving a loading dialog showing.
        tap(row(list, "D5003"), R.id.callIv);
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertFalse(list.loadingDialog.isShowing());
        // Granting in the shadow and replaying the result with the recorded request code lets the
        // activity go on to place the call.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13911112002", call.getDataString());
        // Cleared so the later null check sees only activities started after this point.
        shadowOf(app()).clearNextStartedActivities();

        OrderListFragment done = page(2);
        tap(row(done, "D5008"), R.id.callIv);
        // A finished order only toasts: no loading dialog stays and no activity starts.
        waitForToast("订单未在进行中，无法联系客户");
        assertFalse(done.loadingDialog.isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
