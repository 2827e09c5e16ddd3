/*
 * Binds home shortcut tiles from ad entries: a title, a cell width that fits four per row, and the
 * image loaded straight from the item's image field. Unlike HomeSubTypeAdapter, this adapter
 * leaves the image view's size alone and uses the image URL as given.
 */
package com.st.main.view.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.app.common.util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.main.AdInfoBean;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeTypeAdapter extends BaseQuickAdapter<AdInfoBean, BaseViewHolder> {

    protected HomeTypeAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder holder, AdInfoBean item) {
        holder.setText(R.id.typeNameTv, item.getTitle());
        FrameLayout topLl = holder.getView(R.id.topLl);
        ImageView typePicIv = holder.getView(R.id.typePicIv);

        ViewGroup.LayoutParams topLlLayoutParams = topLl.getLayoutParams();
        // Four cells share ScreenUtils.getScreenWidth() minus 30dp; with 1080 px and 30dp at 90 px, (1080 − 90) / 4 =
        // 247 after integer division.
        topLlLayoutParams.width = (ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(mContext, 30)) /4;
        // Only the width is fixed per cell; WRAP_CONTENT lets the height follow the cell's
        // content.
        topLlLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        topLl.setLayoutParams(topLlLayoutParams);

        // The image field is used as given, without prefixing the OSS base URL.
        ImageUtil.loadImage(mContext, typePicIv, item.getImage());
    }
}
