/*
 * Lists nearby POIs, with each title as the name line and each snippet as the address line. Unlike
 * AddressSelectAdapter, it keeps no distance or selection state.
 */
package com.st.main.view.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;

/**
 * 附近地址列表
 */
public class NearAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    protected NearAddressAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder holder, PoiItem item) {
        holder.setText(R.id.nameTv, item.getTitle());
        holder.setText(R.id.addressTv, item.getSnippet());

    }
}
