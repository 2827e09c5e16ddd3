/*
 * Lists opened cities by setting each row's city name from getCity. The row layout comes from the
 * constructor's layoutResId.
 */
package com.st.main.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.main.bean.OpenAreaIndexBean;

import java.util.List;

/**
 * 已开通城市
 */
public class OpenAreaAdapter extends BaseQuickAdapter<OpenAreaIndexBean, BaseViewHolder> {

    public OpenAreaAdapter(int layoutResId, @Nullable List<OpenAreaIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, OpenAreaIndexBean item) {
        // Only the city name is bound; the bean's other fields are not shown.
        holder.setText(R.id.cityNameTv, item.getCity());
    }
}
