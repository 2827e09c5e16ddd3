/*
 * Binds one AMap PoiItem per row: the item's title goes to nameTv and its snippet to addressTv.
 * The row at adapter position 0 passes a different dqTv flag from every other row, so it stands
 * apart from the rest.
 */
package com.st.main.view.adapter;

import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;

import java.util.List;

public class CurrentNearAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    public CurrentNearAddressAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PoiItem item) {
        // Only adapter position 0 passes true for dqTv; every other row passes false.
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.dqTv, true);
        } else {
            holder.setGone(R.id.dqTv, false);
        }
        // getTitle is the place's name and getSnippet its address line. Both come straight from
        // the search result without any formatting.
        holder.setText(R.id.nameTv, item.getTitle());
        holder.setText(R.id.addressTv, item.getSnippet());
    }
}
