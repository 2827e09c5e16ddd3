/*
 * Binds each saved service address to a row showing its address and city. Taps on the edit icon
 * are forwarded to the adapter's child click listener.
 */
package com.st.main.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.main.MyAddressBean;

import java.util.List;

/**
 * 我的服务地址
 */
public class ServiceAddressAdapter extends BaseQuickAdapter<MyAddressBean, BaseViewHolder> {

    public ServiceAddressAdapter(int layoutResId, @Nullable List<MyAddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyAddressBean item) {
        // Shows the address text from getHotelAddress, the same field name ServiceAddressBean
        // uses.
        holder.setText(R.id.addressTv, item.getHotelAddress());
        holder.setText(R.id.cityTv, item.getCityName());
        // Only the edit icon is registered as a child click, so a tap elsewhere on the row reaches
        // only the adapter's item click listener.
        holder.addOnClickListener(R.id.editIv);
    }
}
