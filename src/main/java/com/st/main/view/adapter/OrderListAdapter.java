/*
 * Renders one OrderListBean per row: order number, status label, booking time, contact, address,
 * and amount and income formatted by PriceUtil. The order's globalStatus picks the left and right
 * button labels. Each button's setGone flag is whether its label is non-empty. Tapping a button or
 * one of the other listed views goes to the adapter's child click listener, which must then branch
 * on both the view id and the order's status.
 */
package com.st.main.view.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.app.common.util.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.order.OrderListBean;

import java.util.List;

/**
 * The technician's orders. The buttons follow the order's globalStatus: 201 refuse / accept,
 * 300 depart, 301 arrival, 302 start, 304 and 305 clock off (until done), 401 refund.
 * queryType is the list's tab; abnormal orders are reported from the "to serve" tab (1) only.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    /**
     * Public and mutable, so the owning page can change the tab without building a new adapter.
     * Changing it affects only rows bound after the change.
     */
    public int queryType;

    public OrderListAdapter(int layoutResId, @Nullable List<OrderListBean> data, int queryType) {
        super(layoutResId, data);
        this.queryType = queryType;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean item) {
        holder.setText(R.id.orderNumberTv, "订单号：" + item.getOrderNumber());
        holder.setText(R.id.statusTv, statusName(item.getGlobalStatus()));
        holder.setText(R.id.bookTimeTv, "预约时间：" + item.getBookStartTimeStr());
        holder.setText(R.id.userInfoTv, item.getUserContact());
        holder.setText(R.id.addressTv, item.getAddress());
        // Both amounts go through PriceUtil.formatPrice before being placed in the one formatted
        // string.
        holder.setText(R.id.amountTv, String.format("订单金额 ¥%s   收入 ¥%s",
                PriceUtil.formatPrice(item.getOrderAmount()), PriceUtil.formatPrice(item.getIncome())));

        // Both labels start empty. A status that matches no case below, such as 303, 501 or an
        // unknown value, leaves both empty, and both buttons get a false flag.
        String left = "";
        String right = "";
        switch (item.getGlobalStatus()) {
            case 201:
                left = "拒单";
                right = "立即接单";
                break;
            case 300:
                right = "确认出发";
                break;
            case 301:
                right = "到达打卡";
                break;
            case 302:
                right = "开始服务";
                break;
            case 304:
            case 305:
                // For 304 and 305 the clock-off button is offered only while getClockOffStatus is
                // null or empty (TextUtils.isEmpty covers both). Once any clock-off status is
                // recorded, the right label becomes empty.
                right = TextUtils.isEmpty(item.getClockOffStatus()) ? "签退打卡" : "";
                break;
            case 401:
                left = "订单详情";
                right = "处理退款";
                break;
        }
        holder.setText(R.id.leftTv, left);
        holder.setGone(R.id.leftTv, !left.isEmpty());
        holder.setText(R.id.rightTv, right);
        holder.setGone(R.id.rightTv, !right.isEmpty());
        // The abnormal-order entry gets a true flag only when queryType is 1. Every other tab
        // passes false.
        holder.setGone(R.id.unusualOrderTv, queryType == 1);

        // Registering these ids routes their taps to the adapter's child click listener. Tapping a
        // button whose label is empty still registers the listener, so the click handler should
        // not assume a label is present.
        holder.addOnClickListener(R.id.navigationLl, R.id.callIv, R.id.userInfoTv, R.id.userFilesTv,
                R.id.unusualOrderTv, R.id.leftTv, R.id.rightTv);
    }

    /**
     * Maps each globalStatus to its display text. An unlisted value returns "" rather than null,
     * so the status view is blanked instead of failing. For example, 303 gives the in-service
     * label but no action buttons.
     */
    private static String statusName(int globalStatus) {
        switch (globalStatus) {
            case 201:
                return "待接单";
            case 300:
                return "待出发";
            case 301:
                return "已出发";
            case 302:
                return "已到达";
            case 303:
                return "服务中";
            case 304:
                return "服务结束";
            case 305:
                return "已完成";
            case 401:
                return "退款中";
            case 501:
                return "已取消";
            default:
                return "";
        }
    }
}
