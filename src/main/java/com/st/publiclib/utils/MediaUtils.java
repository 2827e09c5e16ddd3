package com.st.publiclib.utils;

/**
 * Addresses derived from media stored on the file service.
 */
public class MediaUtils {

    /** The frame of the video at the given millisecond, as a jpg (the storage's video snapshot). */
    public static String getVideoThumbUrl(String videoUrl, int millis) {
        return videoUrl + "?x-oss-process=video/snapshot,t_" + millis + ",f_jpg";
    }
}
