package com.st.publiclib.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions and answers through a callback. permissions[0] holds the
 * permissions, permissions[1] their names for the user. Granted ones answer at once; the others
 * are asked for through a fragment without a view that receives the result.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        /** denied with "don't ask again": only the settings can grant it now */
        void onDeniedForever();
    }

    public static void request(Activity activity, String[][] permissions, PermissionCallback callback, boolean showTip) {
        boolean granted = true;
        for (String permission : permissions[0]) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions[0];
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
        fragment.requestPermissions(permissions[0], 1);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            for (int i = 0; i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(names[i])) {
                        callback.onDenied();
                    } else {
                        callback.onDeniedForever();
                    }
                    return;
                }
            }
            callback.onGranted();
        }
    }
}
