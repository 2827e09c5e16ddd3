package com.st.publiclib.utils;

import android.app.Activity;

import com.st.publiclib.util.PermissionHelper;

/**
 * Runtime permissions through PermissionHelper: permissions[0] the permissions, permissions[1]
 * their names. A denial "for ever" reaches onCancel, onNeverAsk and onNeverAskAgain.
 */
public class PermissionUtils {

    public interface Callback {
        void onGranted();

        default void onDenied() {
        }

        default void onCancel() {
        }

        default void onNeverAsk() {
        }

        default void onNeverAskAgain() {
        }
    }

    public static void request(Activity activity, String[][] permissions, Callback callback, boolean showTip) {
        requestPermissions(activity, permissions, callback, showTip);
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
                callback.onCancel();
                callback.onNeverAsk();
                callback.onNeverAskAgain();
            }
        }, showTip);
    }
}
