package com.tools.android.util;

import com.blankj.utilcode.util.ObjectUtils;

public class ObjectUtil {

    /** False for null and for empty strings, collections, maps and arrays. */
    public static boolean isNotEmpty(Object obj) {
        return ObjectUtils.isNotEmpty(obj);
    }
}
