/*
 * Binds each city search result to one row, showing only its full city name in cityNameTv.
 */
package com.st.main.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.main.bean.OpenAreaIndexBean;

import java.util.List;

/**
 * 城市搜索结果
 */
public class SearchAreaAdapter extends BaseQuickAdapter<OpenAreaIndexBean, BaseViewHolder> {

    public SearchAreaAdapter(int layoutResId, @Nullable List<OpenAreaIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenAreaIndexBean item) {
        // getFullCity is shown as returned, with no trimming or highlighting of the matched text.
        holder.setText(R.id.cityNameTv, item.getFullCity());
    }
}
