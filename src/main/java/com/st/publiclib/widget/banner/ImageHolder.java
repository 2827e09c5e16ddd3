package com.st.publiclib.widget.banner;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner page that is one picture.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(ImageView view) {
        super(view);
        imageView = view;
    }
}
