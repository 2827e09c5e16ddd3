// Stand-in for AMap's search SDK (its answers come from AMap's servers): the privacy consent, kept in
// the app's preferences as the SDK keeps it; a PoiSearch can't be made until it is agreed.
package com.amap.api.services.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ServiceSettings {

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacy(context).edit().putBoolean("show", isContains && isShow).apply();
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacy(context).edit().putBoolean("agree", isAgree).apply();
    }

    /** Whether the privacy policy was shown and agreed (read by the search classes). */
    public static boolean isPrivacyAgreed(Context context) {
        SharedPreferences consent = privacy(context);
        return consent.getBoolean("show", false) && consent.getBoolean("agree", false);
    }

    private static SharedPreferences privacy(Context context) {
        return context.getApplicationContext().getSharedPreferences("amap_search_privacy", Context.MODE_PRIVATE);
    }
}
