/*
 * Opens the PictureSelector gallery for a single compressed image, optionally with a camera entry,
 * and shows thumbnails through a Glide-backed image engine. The selection goes to the calling
 * activity's onActivityResult under PictureConfig.CHOOSE_REQUEST.
 */
package com.app.core.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Picks one picture (compressed) from the gallery; the result comes back to the activity's
 * onActivityResult.
 */
public class MediaPicker {
    private static final MediaPicker instance = new MediaPicker();

    public static MediaPicker getInstance() {
        return instance;
    }

    /**
     * The context is cast to Activity for PictureSelector.create, so passing a non-activity
     * context throws a ClassCastException.
     */
    public void openPicker(Context context, boolean showCamera) {
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(showCamera)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * This is declared after openPicker, but as an instance field it is set while the singleton is
     * constructed, so it is ready before openPicker can run.
     */
    private final ImageEngine glideEngine = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    };
}
