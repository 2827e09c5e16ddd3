/*
 * Lists the add-on items of an order, showing each item's name and its length in minutes.
 * BaseQuickAdapter calls convert once per row as it binds.
 */
package com.st.publiclib.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.publiclib.R;
import com.st.publiclib.bean.response.order.OrderDetailBean;

public class AddClockDetailAdapter extends BaseQuickAdapter<OrderDetailBean.AddClockItemsBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, OrderDetailBean.AddClockItemsBean item) {
        helper.setText(R.id.addClockNameTv, item.getName());
        // Minutes are shown as a number followed by the minute unit, e.g. 30 becomes "30分钟".
        helper.setText(R.id.addClockTimeTv, item.getMinutes() + "分钟");
    }

    /**
     * Builds the adapter with layout resource 0 and no initial data.
     */
    protected AddClockDetailAdapter() {
        super(0, null);
    }
}
