/*
 * Drives work-order actions for an OrderListView: paging the order list, departing with the cached
 * location, accepting or refusing, starting, looking up the customer phone, and querying or
 * settling refunds. Every action builds a small map, serialises it and encrypts it with
 * AppConstants.signKey, then wraps it as ReqEncryptData and subscribes through transformBase. An
 * empty ciphertext ends the call silently. Each success callback forwards the String result to one
 * view method, together with any caller value the view needs back, such as position, which the
 * request itself does not send.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.storage.AppCache;
import app.ui.contract.OrderListView;
import app.util.AesUtils;

import com.blankj.utilcode.util.GsonUtils;

import com.st.publiclib.bean.response.home.LocationInfoBean;
import com.st.publiclib.bean.response.order.CanRefundInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WorkOrderPresenter extends BasePresenter<OrderListView> {
    /**
     * Set by WorkOrderPresenterInjector before any request method runs; each method dereferences
     * it.
     */
    public ApiService apiService;

    /**
     * 获取工单列表
     * @param loadType
     * @param orderState
     * @param currentPage
     * @param startDate
     * @param endDate
     */
    public void loadOrderList(final LoadMode loadType, final int orderState, final int currentPage, final String startDate, final String endDate) {
        // pageSize is fixed by AppConstants.pageSize; only currentPage changes between calls.
        Map<String, Object> map = new HashMap<>();
        map.put("status", orderState);
        map.put("pageNum", currentPage);
        map.put("pageSize", AppConstants.pageSize);
        // The booking range is sent only for status 1 with a non-empty startDate; endDate is
        // passed as given, without its own check.
        if (orderState == 1 && !TextUtils.isEmpty(startDate)) {
            map.put("bookSts", startDate);
            map.put("bookEts", endDate);
        }
        JSONObject jsonObject = new JSONObject(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        // The caller's loadType picks both the success routing in onOrderListLoaded and the error
        // mode.
        apiService.getOrderList(body).compose(transformBase()).subscribe(
                list -> onOrderListLoaded(loadType, currentPage, list), errorConsumer(loadType)
        );
    }

    /**
     * 技师出发，附带当前位置
     * @param orderId
     */
    public void departOrder(int orderId) {
        // The location is read from AppCache at call time, so it reflects whatever was last
        // cached.
        LocationInfoBean locationInfoBean = AppCache.getInstance().getLocation();
        Map<String, Object> map = new HashMap<>();
        map.put("workId", orderId);
        // Location is attached only when cached and its latitude is above 0; a latitude of 0, or
        // any negative one, sends workId alone.
        if (locationInfoBean != null && locationInfoBean.getLatitude() > 0) {
            map.put("latitude", locationInfoBean.getLatitude());
            map.put("longitude", locationInfoBean.getLongitude());
            map.put("startOffAddress", locationInfoBean.getAddress());
        }
        JSONObject jsonObject = new JSONObject(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        // Errors for depart, respond, start and both refund calls all use DIALOG mode.
        apiService.departOrder(body).compose(transformBase()).subscribe(
                string -> onDepartSuccess(string), errorConsumer(LoadMode.DIALOG)
        );
    }

    /**
     * Same request as ChatPresenter.loadUserPhone: {"id": orderId} built with Gson, with the
     * result passed to onCallPhone.
     */
    public void loadUserPhone(int orderId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("id", orderId);
        String temp = GsonUtils.toJson(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,temp);
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        apiService.getUserPhone(body).compose(transformBase()).subscribe(
                string -> onUserPhoneLoaded(string), errorConsumer(LoadMode.DIALOG)
        );
    }

    /**
     * 抢单或者拒绝订单
     * @param isAccept
     * @param orderId
     */
    public void respondOrder(int isAccept, int orderId, String refuseWord) {
        Map<String, Object> map = new HashMap<>();
        // Accepting and refusing both post to refuseOrder; isAccept tells them apart and is also
        // handed back to onRespondOrderDone.
        map.put("isAccept", isAccept);
        map.put("workId", orderId);
        // desp is sent only when refuseWord is non-empty.
        if (!TextUtils.isEmpty(refuseWord)) {
            map.put("desp", refuseWord);
        }
        JSONObject jsonObject = new JSONObject(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        apiService.refuseOrder(body).compose(transformBase()).subscribe(
                string -> onRespondOrderSuccess(isAccept, string), errorConsumer(LoadMode.DIALOG)
        );
    }

    /**
     * 服务订单
     * @param orderId
     */
    public void startOrder(int orderId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("workId", orderId);
        JSONObject jsonObject = new JSONObject(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        apiService.startOrder(body).compose(transformBase()).subscribe(
                string -> onStartOrderSuccess(string), errorConsumer(LoadMode.DIALOG)
        );
    }

    /**
     * 查询订单退款状态
     * @param orderId
     * @param position
     */
    public void queryRefund(int orderId, int position) {
        // Only workId is sent; position stays local and is returned with the result so the view
        // knows which item asked.
        Map<String, Integer> map = new HashMap<>();
        map.put("workId", orderId);
        JSONObject jsonObject = new JSONObject(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        apiService.queryRefund(body).compose(transformBase()).subscribe(
                string -> onQueryRefundLoaded(position, string), errorConsumer(LoadMode.DIALOG)
        );
    }

    /**
     * 处理退款结果
     * @param refundId
     * @param moneyCutBoList
     */
    public void dealRefund(int refundId, List<CanRefundInfoBean> moneyCutBoList) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", refundId);
        // status is fixed at 1, so every call sends that same value along with the refund id and
        // list.
        map.put("status", 1);
        map.put("moneyCutBoList", moneyCutBoList);
        // Gson serialises the map, so the CanRefundInfoBean list becomes nested JSON objects
        // inside the encrypted payload.
        String temp = GsonUtils.toJson(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,temp);
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        apiService.dealRefund(body).compose(transformBase()).subscribe(
                string -> onDealRefundSuccess(string), errorConsumer(LoadMode.DIALOG)
        );
    }


    /**
     * PAGE always goes to onFirstPageLoaded. REFRESH splits on the page number, so page 1 calls
     * onListRefreshed and page 3 calls onMoreLoaded. JINGMO calls onRefreshLoaded, and any other
     * mode delivers nothing.
     */
    private void onOrderListLoaded(LoadMode loadType, int currentPage, String result) throws Exception {
        if (loadType == LoadMode.PAGE) {
            getView().onFirstPageLoaded(result);
        } else if (loadType == LoadMode.REFRESH) {
            if (currentPage == 1) {
                getView().onListRefreshed(result);
            } else {
                getView().onMoreLoaded(result);
            }
        } else if (loadType == LoadMode.JINGMO) {
            getView().onRefreshLoaded(result);
        }
    }

    private void onDepartSuccess(String result) throws Exception {
        getView().onSendOutDone(result);
    }

    private void onRespondOrderSuccess(int isAccept, String result) throws Exception {
        getView().onRespondOrderDone(result, isAccept);
    }

    private void onStartOrderSuccess(String result) throws Exception {
        getView().onStartOrderDone(result);
    }

    private void onQueryRefundLoaded(int position, String result) throws Exception {
        getView().onRefundInfoLoaded(result, position);
    }

    private void onDealRefundSuccess(String result) throws Exception {
        getView().onDealRefundDone(result);
    }

    private void onUserPhoneLoaded(String result) throws Exception {
        getView().onCallPhone(result);
    }
}
