package com.st.main.view.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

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
    public void m(BaseViewHolder holder, CustomerListBean item) {
        //头像
        ImageUtil.loadAvatar(w, holder.h(R.id.userHeadIv), item.getUserAvator());

        // With a name, the name fills userNickNameTv and the user name follows in full-width
        // parentheses; without one, the user name or "--" takes its place.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.l(R.id.userNickNameTv, true);
            holder.o(R.id.userNickNameTv, item.getName());
            if (!TextUtils.isEmpty(item.getUserName())) {
                holder.l(R.id.userNameTv, true);
                holder.o(R.id.userNameTv, "（" + item.getUserName() + "）");
            } else {
                holder.l(R.id.userNameTv, false);
            }
        } else {
            holder.l(R.id.userNameTv, false);
            holder.l(R.id.userNickNameTv, true);
            if (!TextUtils.isEmpty(item.getUserName())) {
                holder.o(R.id.userNickNameTv, item.getUserName());
            } else {
                holder.o(R.id.userNickNameTv, "--");
            }
        }
        holder.o(R.id.serviceCountTv, String.format("服务%s次", item.getServiceNum()));
        // Tags 1, 2 and 3 map to important, ordinary and lost customers; other tag values set
        // nothing on serviceTypeTv.
        if (item.getTag() == 1) {
            holder.k(R.id.serviceTypeTv, R.drawable.custom_fff1e3_radius_5dp);
            holder.o(R.id.serviceTypeTv, "重要客户");
            holder.p(R.id.serviceTypeTv, ColorUtils.getColor(R.color.ui_c_ff9024));
        } else if (item.getTag() == 2) {
            holder.k(R.id.serviceTypeTv, R.drawable.custom_e7fbf1_radius_5dp);
            holder.o(R.id.serviceTypeTv, "一般客户");
            holder.p(R.id.serviceTypeTv, ColorUtils.getColor(R.color.ui_c_00B272));
        } else if (item.getTag() == 3) {
            holder.k(R.id.serviceTypeTv, R.drawable.custom_b2bac9_radius_5dp);
            holder.o(R.id.serviceTypeTv, "流失客户");
            holder.p(R.id.serviceTypeTv, ColorUtils.getColor(R.color.white));
        }
        holder.o(R.id.nearPriceTv, String.format("¥%s", PriceUtil.formatPrice(item.getLastAmount())));
        holder.o(R.id.totalPriceTv, String.format("¥%s", PriceUtil.formatPrice(item.getTotalAmount())));
        holder.o(R.id.singPriceTv, String.format("¥%s", PriceUtil.formatPrice(item.getAverageAmount())));

        // 86400000 ms is one day, so diffDay counts whole days; 0 shows 今天 and positive values
        // show "--天前".
        long diffDay = TimeUtils.getTimeSpanByNow(TimeUtils.string2Millis(TimeUtils.millis2String(item.getLateTime()), new SimpleDateFormat("yyyy-MM-dd")), 86400000);
        if (diffDay == 0) {
            holder.o(R.id.nearDayTv, String.format("%s天", "今"));
        } else if (diffDay < 0) {
            //如果超过1年
            if (Math.abs(diffDay) > 365) {
                String year = Math.abs(diffDay) / 365 + "年";
                holder.o(R.id.nearDayTv, String.format("%s前", year));
            } else {
                holder.o(R.id.nearDayTv, String.format("%s天前", Math.abs(diffDay)));
            }
        } else {
            holder.o(R.id.nearDayTv, String.format("%s天前", "--"));
        }

        holder.c(R.id.moreTv);
        holder.c(R.id.orderLl);
        holder.c(R.id.userInfoLl);

    }
}
