/*
 * Exercises the service-address screens of the seeded account: the address list, the add and edit
 * form, the map screen with its nearby places and keyword search, and the city picker. setUp
 * reseeds the server, grants the location permission and places the host in Hangzhou, so both GPS
 * and the geocoder answer. It then logs in and opens the list through ARouter. Results are checked
 * on screen through rows, which scrolls each position into view, and on the server through saved,
 * which calls the address-list API directly for the same account.
 */
package com.st.main;

import static com.st.main.AppTestSupport.app;
import static com.st.main.AppTestSupport.latestDialog;
import static com.st.main.AppTestSupport.placeHost;
import static com.st.main.AppTestSupport.server;
import static com.st.main.AppTestSupport.startNext;
import static com.st.main.AppTestSupport.waitFor;
import static com.st.main.AppTestSupport.waitForMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.st.main.view.activity.AddAndModifyServiceAddressActivity;
import com.st.main.view.activity.ConfirmServiceAddressActivity;
import com.st.main.view.activity.SelectCityActivity;
import com.st.main.view.activity.ServiceAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The technician's service addresses (list, add on the map, edit, delete) and the city picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * The list screen started in setUp, which each test begins from.
     */
    private ServiceAddressActivity addresses;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startFresh();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The host must be placed before the map opens; the map's starting city and its nearby
        // places come from this position and geocoder answer.
        placeHost(30.2741, 120.1551, "浙江省", "杭州市", "拱墅区", "环城北路", "169号");
        AppTestSupport.loginAs("13800000001", "test123456");
        // ARouter only records the start request in the shadow application; startNext builds the
        // activity from that intent.
        ARouter.getInstance().build("/main/serviceAddress").withInt("mode", 2).navigation();
        addresses = (ServiceAddressActivity) startNext();
    }

    /** The texts of a list's rows (the view of the given id in each), scrolled to as a user does. */
    private static List<String> rows(RecyclerView list, int id) {
        // A RecyclerView binds holders only for rows it has laid out, so each position is scrolled
        // to and the looper idled before its holder is read. Rows with no holder or no view of the
        // given id are skipped, so the result can be shorter than the item count; callers compare
        // inside waitFor, which tries again.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView text = row == null ? null : row.itemView.findViewById(id);
            if (text != null) {
                rows.add(text.getText().toString());
            }
        }
        return rows;
    }

    private static void tapRow(RecyclerView list, int position) {
        // The row must already be bound, as it is after a rows call or when it is on screen;
        // otherwise findViewHolderForAdapterPosition returns null. Idling afterwards runs the work
        // the click posted.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's addresses of the account, as "address|city code|latitude,longitude". */
    private static List<String> saved() throws Exception {
        List<String> saved = new ArrayList<>();
        // Asks the server directly, as account 13800000001 with an empty JSON body. Each item goes
        // through Gson to a JsonObject and is joined as address|cityCode|lat,lng, for example
        // "西湖区文三路 398 号|330100|30.2775,120.1325". The doubles print through Double.toString, so
        // 120.1640 appears as 120.164.
        for (Object o : (List<?>) server().call("13800000001", "/api/v3/address/GetMyAddressList", new JsonObject())) {
            JsonObject a = new Gson().toJsonTree(o).getAsJsonObject();
            saved.add(a.get("hotelAddress").getAsString() + "|" + a.get("cityCode").getAsString() + "|"
                    + a.get("latitude").getAsDouble() + "," + a.get("longitude").getAsDouble());
        }
        return saved;
    }

    /** Opens the map from the address form, as its address row does, and waits for the places near the host and the open cities. */
    private static ConfirmServiceAddressActivity openMap(AddAndModifyServiceAddressActivity form) {
        form.binding.addressTv.performClick();
        ConfirmServiceAddressActivity map = (ConfirmServiceAddressActivity) startNext();
        waitForMap(map);
        return map;
    }

    @Test
    public void anAddressIsAddedByPickingAPlaceOnTheMap() throws Exception {
        // The seed holds one address for this account. The title bar's right action opens an empty
        // form.
        waitFor(() -> rows(addresses.binding.addressRv, R.id.addressTv).equals(List.of("西湖区文三路 398 号")));
        addresses.titleBar.getRightCtv().performClick();
        AddAndModifyServiceAddressActivity form = (AddAndModifyServiceAddressActivity) startNext();
        ConfirmServiceAddressActivity map = openMap(form);

        // the places within 5 km of the host, nearest first; the map's city is the host's
        assertEquals("杭州市", map.mBinding.cityTv.getText().toString());
        // The places are asserted in order, which is nearest to the host first.
        assertEquals(List.of("武林广场", "黄龙体育中心", "浙江大学玉泉校区", "西湖风景名胜区"), rows(map.mBinding.nearRv, R.id.nameTv));

        // a keyword finds the places of the city only (not 上海's 人民广场 or 宁波's 天一广场)
        map.mBinding.searchEt.setText("广场");
        // Typing starts the search with no other tap; the result list becomes visible only once
        // the answer has come back.
        waitFor(() -> map.mBinding.searchRv.getVisibility() == View.VISIBLE);
        assertEquals(List.of("武林广场"), rows(map.mBinding.searchRv, R.id.nameTv));
        // Tapping a hit finishes the map and fills the form with the place name followed by its
        // address, and with the map's city.
        tapRow(map.mBinding.searchRv, 0);
        assertTrue(map.isFinishing());

        assertEquals("武林广场拱墅区武林广场1号", form.binding.addressTv.getText().toString());
        assertEquals("杭州市", form.binding.cityTv.getText().toString());
        form.binding.saveBtn.performClick();
        waitFor(form::isFinishing);
        // Saving appends the new address after the seeded one, with the city code 330100 and the
        // place's own coordinates.
        assertEquals(List.of("西湖区文三路 398 号|330100|30.2775,120.1325", "武林广场拱墅区武林广场1号|330100|30.2718,120.164"), saved());
    }

    @Test
    public void aFailedOrOvertakenKeywordSearchLeavesTheNewestTextSearched() {
        addresses.titleBar.getRightCtv().performClick();
        ConfirmServiceAddressActivity map = openMap((AddAndModifyServiceAddressActivity) startNext());
        // While amap.places names this file, the keyword search fails. The property is cleared in
        // the finally block, so the later searches in this test, and any later tests, run without
        // it.
        System.setProperty("amap.places", "no-such-places.json");
        try {
            map.mBinding.searchEt.setText("广场");
            waitFor(() -> !map.isSearch);
        } finally {
            System.clearProperty("amap.places");
        }
        // Two keywords are typed back to back, so the search for 武林 is overtaken by the one for
        // 黄龙. Once searching stops, only 黄龙's result may be listed.
        map.mBinding.searchEt.setText("武林");
        map.mBinding.searchEt.setText("黄龙");
        waitFor(() -> map.mBinding.searchRv.getVisibility() == View.VISIBLE && !map.isSearch);
        assertEquals(List.of("黄龙体育中心"), rows(map.mBinding.searchRv, R.id.nameTv));
    }

    @Test
    public void anAddressIsMovedToAnotherPlaceThenDeleted() throws Exception {
        waitFor(() -> addresses.addresses.size() == 1);
        tapRow(addresses.binding.addressRv, 0);
        AddAndModifyServiceAddressActivity form = (AddAndModifyServiceAddressActivity) startNext();
        assertEquals("西湖区文三路 398 号", form.binding.addressTv.getText().toString());
        ConfirmServiceAddressActivity map = openMap(form);
        // Picks the second nearby place, 黄龙体育中心. Saving the edited form replaces the address
        // rather than adding one, so the server then holds a single entry.
        tapRow(map.mBinding.nearRv, 1);
        assertTrue(map.isFinishing());
        form.binding.saveBtn.performClick();
        waitFor(form::isFinishing);
        assertEquals(List.of("黄龙体育中心西湖区黄龙路1号|330100|30.2676,120.139"), saved());

        // The list is reloaded explicitly before its rows are read.
        addresses.refreshData();
        waitFor(() -> rows(addresses.binding.addressRv, R.id.addressTv).equals(List.of("黄龙体育中心西湖区黄龙路1号")));
        tapRow(addresses.binding.addressRv, 0);
        form = (AddAndModifyServiceAddressActivity) startNext();
        form.binding.deleteBtn.performClick();
        // rightTv on the confirmation dialog confirms the delete; the server's list is then empty.
        latestDialog().findViewById(R.id.rightTv).performClick();
        waitFor(form::isFinishing);
        assertEquals(List.of(), saved());
    }

    @Test
    public void theCityPickerShowsTheHostsCityAndFindsCitiesByNameAndPinyin() {
        addresses.titleBar.getRightCtv().performClick();
        AddAndModifyServiceAddressActivity form = (AddAndModifyServiceAddressActivity) startNext();
        ConfirmServiceAddressActivity map = openMap(form);
        map.mBinding.cityTv.performClick();
        SelectCityActivity picker = (SelectCityActivity) startNext();
        // The picker first shows the host's city and loads the open areas; searching before
        // openAreas arrive would find nothing.
        waitFor(() -> picker.binding.cityTv.getText().toString().equals("杭州市") && !picker.openAreas.isEmpty());

        picker.binding.searchEt.setText("南京");
        assertEquals(List.of("南京市"), rows(picker.binding.searchRv, R.id.cityNameTv));
        // "SU" finds a city by pinyin, as the test name says.
        picker.binding.searchEt.setText("SU");
        assertEquals(List.of("苏州市"), rows(picker.binding.searchRv, R.id.cityNameTv));
        tapRow(picker.binding.searchRv, 0);
        assertTrue(picker.isFinishing());

        // the map moves to the chosen city and lists the places near its centre
        assertEquals("苏州市", map.mBinding.cityTv.getText().toString());
        // Choosing a city finishes the picker, moves the map to that city and lists the places
        // near its centre.
        waitFor(() -> rows(map.mBinding.nearRv, R.id.nameTv).equals(List.of("苏州站", "拙政园")));
        tapRow(map.mBinding.nearRv, 0);
        assertEquals("苏州站姑苏区苏站路27号", form.binding.addressTv.getText().toString());
        assertEquals("苏州市", form.binding.cityTv.getText().toString());
    }
}
