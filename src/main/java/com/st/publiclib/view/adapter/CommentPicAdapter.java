/*
 * Adapter for a list of picture strings whose rows are bound through BaseQuickAdapter; convert
 * sets no views on the row.
 */
package com.st.publiclib.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, String item) {

    }

    /**
     * Builds the adapter with layout resource 0 and no initial data.
     */
    protected CommentPicAdapter() {
        super(0, null);
    }
}
