/*
 * Binds home sub-category tiles. Each tile gets a title, a cell fixed at a fifth of the screen
 * width, an image sized from the screen width, and a picture loaded from the OSS base URL joined
 * with the item's pic path. Both sizes are recomputed and reapplied on every bind.
 */
package com.st.main.view.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.app.common.util.ImageUtil;
import app.config.ApiUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.home.HomeTypeTabBean;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeSubTypeAdapter extends BaseQuickAdapter<HomeTypeTabBean, BaseViewHolder> {

    protected HomeSubTypeAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeTypeTabBean item) {
        holder.setText(R.id.typeNameTv, item.getTitle());
        FrameLayout topLl = holder.getView(R.id.topLl);
        ImageView typePicIv = holder.getView(R.id.typePicIv);

        ViewGroup.LayoutParams topLlLayoutParams = topLl.getLayoutParams();
        // Cell width is a fifth of ScreenUtils.getScreenWidth(); height follows content.
        topLlLayoutParams.width = ScreenUtils.getScreenWidth() / 5;
        topLlLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        topLl.setLayoutParams(topLlLayoutParams);

        ViewGroup.LayoutParams typePicIvLayoutParams = typePicIv.getLayoutParams();
        // Image width is (ScreenUtils.getScreenWidth() − 170dp) / 5, height 15dp more; with 1080 px at 3x density, (1080
        // − 510) / 5 = 114 by 159.
        typePicIvLayoutParams.width = (ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(mContext, 170)) /5;
        // Height is the width plus 15dp, so the image is always 15dp taller than it is wide.
        typePicIvLayoutParams.height = typePicIvLayoutParams.width + AutoSizeUtils.dp2px(mContext, 15);
        // Writing the params back applies the new size before the picture is loaded.
        typePicIv.setLayoutParams(typePicIvLayoutParams);

        // The item's pic is appended to ApiUrls.getOssBaseUrl(), and the result is passed through
        // ImageUtil.getImageUrl before loading.
        ImageUtil.loadImage(mContext, typePicIv, ImageUtil.getImageUrl(ApiUrls.getOssBaseUrl() + item.getPic()));
    }
}
