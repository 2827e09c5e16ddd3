/*
 * Binds each service day to a weekday name and a month-day text. It swaps text colours and
 * background depending on the item's select flag. The full date string is parsed once per bind and
 * used only to work out the weekday.
 */
package com.st.main.view.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.type.ServeDayBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The service days as "周一 / 03-18"; the day shown (select) is highlighted.
 */
public class ServeDayAdapter extends BaseQuickAdapter<ServeDayBean, BaseViewHolder> {

    public ServeDayAdapter(int layoutResId, @Nullable List<ServeDayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServeDayBean item) {
        // The serve day must follow the pattern "yyyy-MM-dd" for the weekday to be correct. The
        // Chinese locale fixes how the date is parsed.
        long millis = TimeUtils.string2Millis(item.getServeDay(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        holder.setText(R.id.weekTv, TimeUtils.getChineseWeek(millis));
        // Dropping the first five characters removes the "yyyy-" prefix and leaves "MM-dd". A
        // string of five characters or fewer is shown whole.
        holder.setText(R.id.dayTv, item.getServeDay().length() > 5 ? item.getServeDay().substring(5) : item.getServeDay());
        // One colour serves both texts: white on the selected background, dark grey otherwise.
        int textColor = ColorUtils.getColor(item.getSelect() ? R.color.white : R.color.ui_c_333333);
        holder.setTextColor(R.id.weekTv, textColor);
        holder.setTextColor(R.id.dayTv, textColor);
        holder.setBackgroundRes(R.id.dayLl, item.getSelect() ? R.drawable.customer_type_select : R.drawable.order_f0f0f0_radius_6dp);
    }
}
