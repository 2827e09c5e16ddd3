/*
 * Binds home product cards. Each bind sizes the cover image from the screen width, loads the
 * image, then fills in the name, introduction and formatted price.
 */
package com.st.main.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.app.common.util.ImageUtil;
import com.app.common.util.PriceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.main.ProductInfo;

public class HomeProductAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {

    protected HomeProductAdapter() {
        super(0, null);
    }
    
    @Override
    public void convert(BaseViewHolder holder, ProductInfo item) {
        ImageView coverUrlIv = holder.getView(R.id.coverUrlIv);
        ViewGroup.LayoutParams layoutParams = coverUrlIv.getLayoutParams();
        // Width is half of ScreenUtils.getScreenWidth() and height two thirds of that; with ScreenUtils.getScreenWidth() at 1080, 540 by 360.
        // Reapplied on every bind.
        layoutParams.width = ScreenUtils.getScreenWidth() / 2;
        // Multiplying before dividing keeps integer precision: a width of 721 gives 1442 / 3 =
        // 480, where 721 / 3 * 2 would give 480 only by luck of rounding.
        layoutParams.height = layoutParams.width * 2 / 3;
        // Setting the params back makes the view re-measure at the new size before the image loads
        // into it.
        coverUrlIv.setLayoutParams(layoutParams);
        ImageUtil.loadCoverImage(mContext, coverUrlIv, item.getImage());
        holder.setText(R.id.titleNameTv,  item.getName());
        holder.setText(R.id.introductionTv,  item.getIntroduction());
        holder.setText(R.id.priceTv, PriceUtil.formatPrice(item.getMoney()));
    }
}
