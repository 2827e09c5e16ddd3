package com.tools.android.util;

import com.blankj.utilcode.util.ColorUtils;

/**
 * Colours of the app's resources.
 */
public class ColorUtil {

    public static int getColor(int colorRes) {
        return ColorUtils.getColor(colorRes);
    }
}
