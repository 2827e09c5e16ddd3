/*
 * Wraps PermissionHelper.request so callers implement only onGranted, the denial callbacks doing
 * nothing by default. Each PermissionHelper callback is forwarded to the Callback method of the
 * same name, and the other arguments pass through unchanged.
 */
package com.st.publiclib.utils;

import android.app.Activity;

import com.st.publiclib.util.PermissionHelper;

/**
 * Runtime permissions through PermissionHelper: permissions[0] the permissions, permissions[1]
 * their names.
 */
public class PermissionUtils {

    public interface Callback {
        void onGranted();

        /**
         * No-op by default, so a denial simply ends the request unless the caller overrides it.
         */
        default void onDenied() {
        }

        default void onDeniedForever() {
        }
    }

    public static void requestPermissions(Activity activity, String[][] permissions, Callback callback, boolean showTip) {
        PermissionHelper.request(activity, permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }

            @Override
            public void onDeniedForever() {
                callback.onDeniedForever();
            }
        }, showTip);
    }
}
