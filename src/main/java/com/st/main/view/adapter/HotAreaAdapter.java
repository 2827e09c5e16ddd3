/*
 * Lists hot cities by name and shows the hot icon on a row only when the city's isHot value equals
 * 1.
 */
package com.st.main.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.common.ServiceCityInfoBean;

import java.util.List;

/**
 * 热门城市
 */
public class HotAreaAdapter extends BaseQuickAdapter<ServiceCityInfoBean, BaseViewHolder> {

    public HotAreaAdapter(int layoutResId, @Nullable List<ServiceCityInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ServiceCityInfoBean item) {
        holder.setText(R.id.cityNameTv, item.getName());
        // Any other value, including 0, hides hotIv.
        if (item.isHot() == 1) {
            holder.setGone(R.id.hotIv, true);
        } else {
            holder.setGone(R.id.hotIv, false);
        }
    }
}
