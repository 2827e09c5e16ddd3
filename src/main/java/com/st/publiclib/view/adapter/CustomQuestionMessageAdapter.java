/*
 * Lists customer-service questions, one text row per item, and hides the divider under the final
 * row so the list does not end with a line.
 */
package com.st.publiclib.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.publiclib.R;
import com.st.publiclib.bean.response.common.CustomerServiceBean;

import java.util.List;

public class CustomQuestionMessageAdapter extends BaseQuickAdapter<CustomerServiceBean, BaseViewHolder> {
    public CustomQuestionMessageAdapter(int layoutResId, List<CustomerServiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CustomerServiceBean item) {
        helper.setText(R.id.questionTv, item.getQuestion());
        // The last row is the one at position size - 1; with four questions, the row at position 3
        // gets no divider.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.lineView, false);
        } else {
            // Every other row shows its divider again, which matters because recycled views may
            // come from a former last row.
            helper.setGone(R.id.lineView, true);
        }
    }
}
