/*
 * Supplies banner pages for home ads. Each page is a full-size ImageView with 15dp side padding
 * that stretches to fill, and binding loads the ad image into it. The caller must set the public
 * context field before binding, because that context is both checked and used for the image load.
 */
package com.st.main.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.app.common.util.ImageUtil;

import com.st.publiclib.bean.response.main.AdInfoBean;
import com.st.publiclib.widget.banner.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

public class HomeBannerAdapter extends BannerAdapter<AdInfoBean, ImageHolder> {

    public Context context;

    @Override
    public void onBindView(ImageHolder holder, AdInfoBean bean, int position, int size) {
        // The image loads only when ActivityUtils.isActivityAlive(context) returns true.
        if (ActivityUtils.isActivityAlive(context)) {
            ImageUtil.loadImage(context, holder.imageView, bean.getImage());
        }
    }


    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Adds 15dp of horizontal padding on each side; FIT_XY then stretches the image to the
        // remaining area without keeping its aspect ratio.
        imageView.setPadding((int)BannerUtils.dp2px(15), 0, (int)BannerUtils.dp2px(15), 0);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    /**
     * Starts with a null data list.
     */
    protected HomeBannerAdapter() {
        super(null);
    }
}
