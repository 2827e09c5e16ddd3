package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * Paging callbacks take a String. onStartServiceDone also passes the work order status, and
 * onRefundInfoLoaded passes a url and state.
 */
public interface OrderListView extends BaseView {

    void onFirstPageLoaded(String code);

    void onMoreLoaded(String code);

    void onListRefreshed(String code);

    void onCallPhone(String phone);

    void onDispatchDone(String code);

    void onStartServiceDone(String code, int workOrderStatus);

    void onRefreshLoaded(String code);

    void onAcceptDone(String code);

    void onRefundInfoLoaded(String url, int state);

    void onSendOutDone(String code);
}
