/*
 * Turns a stored picture path into a full address and loads it with Glide into a view, either
 * plain, circle-cropped or centre-cropped. Each loader resolves its path through getImageUrl
 * first.
 */
package com.app.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.config.ApiUrls;

/**
 * Loads the platform's pictures into image views; a path without a host is taken from the OSS.
 */
public class ImageUtil {

    /**
     * A null or empty value, or one starting with http, comes back unchanged. Any other value,
     * such as "a/b.png", gets the OSS base address put in front.
     */
    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return ApiUrls.getOssBaseUrl() + url;
    }

    public static void loadImage(Context context, ImageView view, String url) {
        Glide.with(context).load(getImageUrl(url)).into(view);
    }

    public static void loadAvatar(Context context, ImageView view, String url) {
        Glide.with(context).load(getImageUrl(url)).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadCoverImage(Context context, ImageView view, String url) {
        Glide.with(context).load(getImageUrl(url)).centerCrop().into(view);
    }
}
