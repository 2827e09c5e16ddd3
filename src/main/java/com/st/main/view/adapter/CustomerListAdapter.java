/*
 * Binds customer list rows. Each row gets an avatar, a display name chosen from name and user
 * name, a service count, a coloured tag badge, the last, total and average amounts, and a relative
 * last-service label. Click listeners on three child views are registered so the adapter's
 * child-click handler can tell which part of a row was tapped.
 */
package com.st.main.view.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.app.common.util.ImageUtil;
import com.app.common.util.PriceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.customer.CustomerListBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 客户列表
 */
public class CustomerListAdapter extends BaseQuickAdapter<CustomerListBean, BaseViewHolder> {

    public CustomerListAdapter(int layoutResId, @Nullable List<CustomerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CustomerListBean item) {
        //头像
        ImageUtil.loadAvatar(mContext, holder.getView(R.id.userHeadIv), item.getUserAvator());

        // With a name, the name is the main label and the user name follows in full-width brackets
        // if present. Without a name, the user name takes the main label, or "--" when both are
        // empty.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setGone(R.id.userNickNameTv, true);
            holder.setText(R.id.userNickNameTv, item.getName());
            if (!TextUtils.isEmpty(item.getUserName())) {
                holder.setGone(R.id.userNameTv, true);
                holder.setText(R.id.userNameTv, "（" + item.getUserName() + "）");
            } else {
                holder.setGone(R.id.userNameTv, false);
            }
        } else {
            holder.setGone(R.id.userNameTv, false);
            holder.setGone(R.id.userNickNameTv, true);
            if (!TextUtils.isEmpty(item.getUserName())) {
                holder.setText(R.id.userNickNameTv, item.getUserName());
            } else {
                holder.setText(R.id.userNickNameTv, "--");
            }
        }
        // The service count is formatted with %s, so whatever getServiceNum returns is printed as
        // text.
        holder.setText(R.id.serviceCountTv, String.format("服务%s次", item.getServiceNum()));
        // Tags 1, 2 and 3 map to important, ordinary and lost customers; other tag values hide
        // serviceTypeTv.
        holder.setGone(R.id.serviceTypeTv, item.getTag() >= 1 && item.getTag() <= 3);
        if (item.getTag() == 1) {
            holder.setBackgroundRes(R.id.serviceTypeTv, R.drawable.custom_fff1e3_radius_5dp);
            holder.setText(R.id.serviceTypeTv, "重要客户");
            holder.setTextColor(R.id.serviceTypeTv, ColorUtils.getColor(R.color.ui_c_ff9024));
        } else if (item.getTag() == 2) {
            holder.setBackgroundRes(R.id.serviceTypeTv, R.drawable.custom_e7fbf1_radius_5dp);
            holder.setText(R.id.serviceTypeTv, "一般客户");
            holder.setTextColor(R.id.serviceTypeTv, ColorUtils.getColor(R.color.ui_c_00B272));
        } else if (item.getTag() == 3) {
            holder.setBackgroundRes(R.id.serviceTypeTv, R.drawable.custom_b2bac9_radius_5dp);
            holder.setText(R.id.serviceTypeTv, "流失客户");
            holder.setTextColor(R.id.serviceTypeTv, ColorUtils.getColor(R.color.white));
        }
        // All three amounts go through PriceUtil.formatPrice and get a "¥" prefix.
        holder.setText(R.id.nearPriceTv, String.format("¥%s", PriceUtil.formatPrice(item.getLastAmount())));
        holder.setText(R.id.totalPriceTv, String.format("¥%s", PriceUtil.formatPrice(item.getTotalAmount())));
        holder.setText(R.id.singPriceTv, String.format("¥%s", PriceUtil.formatPrice(item.getAverageAmount())));

        // The last-service time is turned into a string and re-parsed with a date-only pattern, so
        // the time of day is dropped and the span is measured from midnight of that date. The span
        // to now is counted in whole days and is negative for a past date.
        long diffDay = TimeUtils.getTimeSpanByNow(TimeUtils.string2Millis(TimeUtils.millis2String(item.getLateTime()), new SimpleDateFormat("yyyy-MM-dd")), TimeConstants.DAY);
        // A span of 0 days shows "今天".
        if (diffDay == 0) {
            holder.setText(R.id.nearDayTv, String.format("%s天", "今"));
        } else if (diffDay < 0) {
            //如果超过1年
            if (Math.abs(diffDay) > 365) {
                String year = Math.abs(diffDay) / 365 + "年";
                holder.setText(R.id.nearDayTv, String.format("%s前", year));
            } else {
                holder.setText(R.id.nearDayTv, String.format("%s天前", Math.abs(diffDay)));
            }
        } else {
            // A positive span, meaning a date after now, shows "--天前".
            holder.setText(R.id.nearDayTv, String.format("%s天前", "--"));
        }

        // These registrations route taps on moreTv, orderLl and userInfoLl to the adapter's child
        // click listener.
        holder.addOnClickListener(R.id.moreTv);
        holder.addOnClickListener(R.id.orderLl);
        holder.addOnClickListener(R.id.userInfoLl);

    }
}
