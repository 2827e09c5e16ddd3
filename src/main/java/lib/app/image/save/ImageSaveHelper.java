package lib.app.image.save;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.common.util.FileUtil;

/**
 * An image the H5 page hands over (base64, optionally as a data URL), saved to the album.
 */
public class ImageSaveHelper {

    public static byte[] loadImage(String content) {
        return FileUtil.decode(content);
    }

    public static void saveImage(Context context, Bitmap bitmap) {
        FileUtil.saveFile(context, bitmap);
    }
}
