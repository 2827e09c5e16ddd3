package app.tech.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.app.common.util.ImageUtil;

public class ImageLoader {

    public static void load(Context context, ImageView view, String url) {
        ImageUtil.loadImage(context, view, url);
    }
}
