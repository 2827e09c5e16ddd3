/*
 * Binds "more picks" product cards. Each card gets a cover sized for two columns, an image from
 * the OSS base URL joined with the item's rect image path, a sale price converted from a string, a
 * unit suffix, a name and a subtitle.
 */
package com.st.main.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.app.base.util.MoneyUtil;
import com.app.common.util.ImageUtil;
import com.app.common.util.PriceUtil;
import app.config.ApiUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.home.ProductDirectBean;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 更多精选
 */
public class MineMoreChoseAdapter extends BaseQuickAdapter<ProductDirectBean, BaseViewHolder> {

    protected MineMoreChoseAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder holder, ProductDirectBean item) {
        ImageView coverUrlIv = holder.getView(R.id.coverUrlIv);
        ViewGroup.LayoutParams layoutParams = coverUrlIv.getLayoutParams();
        // Width is (ScreenUtils.getScreenWidth() − 45dp) / 2 and height two thirds of that width.
        layoutParams.width = (ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(mContext, 45)) / 2 ;
        // On a 1080 px screen at 3x density, 45dp is 135 px: (1080 − 135) / 2 = 472 wide, and 472
        // * 2 / 3 = 314 high.
        layoutParams.height = layoutParams.width * 2 / 3;
        coverUrlIv.setLayoutParams(layoutParams);
        ImageUtil.loadCoverImage(mContext, coverUrlIv,ImageUtil.getImageUrl(ApiUrls.getOssBaseUrl() + item.getDefaultRectImage()));

        // salePrice is a string, parsed with Double.parseDouble and divided by 100 before
        // formatting, so "12850" becomes 128.5. A null or non-numeric string throws here.
        holder.setText(R.id.priceTv, PriceUtil.formatPrice(MoneyUtil.divide(Double.parseDouble(item.getSalePrice()), 100)));
        holder.setText(R.id.unitTv, String.format("/%s", item.getPriceTypeDesc()));
        holder.setText(R.id.titleNameTv, item.getName());
        holder.setText(R.id.contentTv, item.getSubTitle());

    }
}
