package com.app.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Files the H5 pages hand over: base64 text (optionally a data URL) decoded, images saved to the
 * album.
 */
public class FileUtil {

    public static byte[] decode(String content) {
        if (content == null) {
            return new byte[0];
        }
        int start = content.indexOf("base64,");
        return EncodeUtils.base64Decode(start < 0 ? content : content.substring(start + 7));
    }

    public static void saveFile(Context context, Bitmap bitmap) {
        if (bitmap != null && ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
            ToastUtils.showShort("已保存到相册");
        } else {
            ToastUtils.showShort("保存失败");
        }
    }
}
