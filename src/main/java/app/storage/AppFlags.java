/*
 * Keeps the two privacy-consent flags in the "app_flags" preferences file, separate from AppCache,
 * so AppCache.clear() leaves them in place. Each getter defaults to false, and each setter writes
 * with apply().
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.st.publiclib.base.BaseApplication;

/**
 * Flags kept across launches: the consent to the privacy policy, old and new.
 */
public class AppFlags {
    private static final AppFlags INSTANCE = new AppFlags();

    public static AppFlags getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getApp().getSharedPreferences("app_flags", Context.MODE_PRIVATE);
    }

    public boolean getAgreedPrivacy() {
        return prefs().getBoolean("agreedPrivacy", false);
    }

    public void setAgreedPrivacy(boolean agreed) {
        prefs().edit().putBoolean("agreedPrivacy", agreed).apply();
    }

    /**
     * Stored under its own key, so the old flag being true says nothing about this one.
     */
    public boolean getNewAgreedPrivacy() {
        return prefs().getBoolean("newAgreedPrivacy", false);
    }

    public void setNewAgreedPrivacy(boolean agreed) {
        prefs().edit().putBoolean("newAgreedPrivacy", agreed).apply();
    }
}
