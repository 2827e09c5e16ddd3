package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * Paging callbacks take a String. onRespondOrderDone also passes isAccept, and
 * onRefundInfoLoaded the list position.
 */
public interface OrderListView extends BaseView {

    void onFirstPageLoaded(String data);

    void onMoreLoaded(String data);

    void onListRefreshed(String data);

    void onCallPhone(String phone);

    void onDealRefundDone(String data);

    void onRespondOrderDone(String data, int isAccept);

    void onRefreshLoaded(String data);

    void onStartOrderDone(String data);

    void onRefundInfoLoaded(String data, int position);

    void onSendOutDone(String data);
}
