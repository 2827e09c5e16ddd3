/*
 * Binds one product card in a category's inner list: image, name, description, formatted price and
 * a unit suffix. HomePlatCatAdapter creates one instance per category row, using that category's
 * product list.
 */
package com.st.main.view.adapter;

import androidx.annotation.Nullable;

import com.app.common.util.ImageUtil;
import com.app.common.util.PriceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.main.ProductInfo;

import java.util.List;

public class HomePlatCatItemAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {


    public HomePlatCatItemAdapter(int layoutResId, @Nullable List<ProductInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ProductInfo item) {
        ImageUtil.loadImage(mContext, holder.getView(R.id.coverUrlIv), item.getImage());
        holder.setText(R.id.subTitleNameTv, item.getDescription());
        holder.setText(R.id.titleNameTv, item.getName());
        // The price goes through PriceUtil.formatPrice with no currency sign, and the unit follows
        // as "/" plus getUnits, so units "hour" show "/hour".
        holder.setText(R.id.priceTv, PriceUtil.formatPrice(item.getMoney()));
        holder.setText(R.id.unitTv, String.format("/%s",item.getUnits()));
    }
}
