package com.tools.android.util;

import com.blankj.utilcode.util.LogUtils;

public class LogUtil {

    public static void info(String msg) {
        LogUtils.i(msg);
    }
}
