package com.tools.android.util;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;

/**
 * Dates as text.
 */
public class DateUtil {

    public static String formatNow(SimpleDateFormat format) {
        return TimeUtils.getNowString(format);
    }

    public static String formatMillis(long millis, String pattern) {
        return TimeUtils.millis2String(millis, pattern);
    }
}
