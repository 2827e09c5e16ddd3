/*
 * Adapter for string items whose bind step sets no views on the row.
 */
package com.st.main.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 热门推荐
 */
public class HotPushAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected HotPushAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {


    }
}
