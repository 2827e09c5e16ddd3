/*
 * Binds each time slot of the shown day to its time text, a status label, a background and text
 * colours chosen by the slot's status. Status 0 gets the highlighted look. Every other status
 * shares one set of colours and differs only in label and background.
 */
package com.st.main.view.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.type.TypeTimeBean;

import java.util.List;

/**
 * The slots of the day shown: 0 open (taps close it), 1 closed (taps open it), 2 taken by an order.
 */
public class TypeTimeAdapter extends BaseQuickAdapter<TypeTimeBean, BaseViewHolder> {

    public TypeTimeAdapter(int layoutResId, @Nullable List<TypeTimeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TypeTimeBean item) {
        holder.setText(R.id.timeTv, item.getTime());
        // Only status 0 uses the selected background and white text, the same look ServeDayAdapter
        // gives a chosen day.
        if (item.getStatus() == 0) {
            holder.setText(R.id.statusTv, "可接单");
            holder.setBackgroundRes(R.id.timeLl, R.drawable.customer_type_select);
            holder.setTextColor(R.id.timeTv, ColorUtils.getColor(R.color.white));
            holder.setTextColor(R.id.statusTv, ColorUtils.getColor(R.color.white));
        } else {
            // Status 2 gets the booked label and its own background. Status 1 and any other
            // non-zero value fall to the rest label and the grey background.
            holder.setText(R.id.statusTv, item.getStatus() == 2 ? "已预约" : "休息");
            holder.setBackgroundRes(R.id.timeLl, item.getStatus() == 2 ? R.drawable.custom_b2bac9_radius_5dp : R.drawable.order_f0f0f0_radius_6dp);
            holder.setTextColor(R.id.timeTv, ColorUtils.getColor(R.color.ui_c_333333));
            holder.setTextColor(R.id.statusTv, ColorUtils.getColor(R.color.ui_c_999999));
        }
    }
}
