// Stand-in for AMap's 3D map SDK (its renderer needs native code and a device): the privacy consent,
// kept in the app's preferences as the SDK keeps it (the plain map sends nothing, so nothing waits on it).
package com.amap.api.maps;

import android.content.Context;
import android.content.SharedPreferences;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacy(context).edit().putBoolean("show", isContains && isShow).apply();
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacy(context).edit().putBoolean("agree", isAgree).apply();
    }

    private static SharedPreferences privacy(Context context) {
        return context.getApplicationContext().getSharedPreferences("amap_map_privacy", Context.MODE_PRIVATE);
    }
}
