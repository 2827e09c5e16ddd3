package lib.util.core.tools;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Image bytes to a bitmap (null when they are no image).
 */
public class ImageConverter {

    public static Bitmap convert(byte[] bytes) {
        return ConvertUtils.bytes2Bitmap(bytes);
    }
}
