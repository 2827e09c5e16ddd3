/*
 * Keeps account and device state in the "app_cache" preferences file. Objects pass through one
 * Gson instance as JSON strings, while booleans and plain strings are stored directly. Every
 * accessor fetches the SharedPreferences from the application again, and every write uses apply().
 * The in-memory preferences change at once and disk follows later, so a read right after a write
 * already sees the new value. Each object getter only understands the JSON its matching setter
 * wrote.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.st.publiclib.base.BaseApplication;
import com.st.publiclib.bean.response.common.CityMessageBean;
import com.st.publiclib.bean.response.common.ImMessageBean;
import com.st.publiclib.bean.response.home.ConfigInfoBean;
import com.st.publiclib.bean.response.home.DictInfoBean;
import com.st.publiclib.bean.response.home.LocationInfoBean;
import com.st.publiclib.bean.response.home.LoginInfoBean;
import com.st.publiclib.bean.response.home.PUserInfoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * What the app keeps about the account and the device, kept across launches (shared preferences,
 * objects as JSON).
 */
public class AppCache {
    /**
     * One shared instance that holds no values itself; all state lives in the preferences file.
     */
    private static final AppCache INSTANCE = new AppCache();
    /**
     * Reused for every read and write.
     */
    private final Gson gson = new Gson();

    public static AppCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getApp().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    private <T> T read(String key, Type type) {
        // Null when the key was never written, or was written as null.
        String json = prefs().getString(key, null);
        // Gson rebuilds the stored JSON as the given type, which may be a generic type taken from
        // a TypeToken.
        return json == null ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        // A null value stores a null string, which Android treats as removing the key, so a later
        // read returns null.
        prefs().edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    public boolean isLoggedIn() {
        LoginInfoBean info = getLoginInfo();
        // A stored login object whose session is null or "" counts as logged out, the same as
        // having no object at all.
        return info != null && !TextUtils.isEmpty(info.getSession());
    }

    public LoginInfoBean getLoginInfo() {
        return read("loginInfo", LoginInfoBean.class);
    }

    public void setLoginInfo(LoginInfoBean loginInfo) {
        write("loginInfo", loginInfo);
    }

    /** The c-meta header: JSON of the device's CmetaBean. */
    public String getUserAgent() {
        // Unlike the object getters, this returns "" and not null when nothing is stored.
        return prefs().getString("userAgent", "");
    }

    public void setUserAgent(String userAgent) {
        prefs().edit().putString("userAgent", userAgent).apply();
    }

    public LocationInfoBean getLocation() {
        return read("location", LocationInfoBean.class);
    }

    public void setLocation(LocationInfoBean location) {
        write("location", location);
    }

    public ImMessageBean getImMessage() {
        return read("imMessage", ImMessageBean.class);
    }

    public void setImMessage(ImMessageBean imMessage) {
        write("imMessage", imMessage);
    }

    public PUserInfoBean getPUserInfo() {
        return read("pUserInfo", PUserInfoBean.class);
    }

    public void setPUserInfo(PUserInfoBean pUserInfo) {
        write("pUserInfo", pUserInfo);
    }

    public ConfigInfoBean getConfigInfo() {
        return read("configInfo", ConfigInfoBean.class);
    }

    public void setConfigInfo(ConfigInfoBean configInfo) {
        write("configInfo", configInfo);
    }

    public ArrayList<DictInfoBean> getDictList() {
        // The TypeToken keeps the element type, so the list comes back as DictInfoBean objects
        // rather than Gson's default maps.
        return read("dictList", new TypeToken<ArrayList<DictInfoBean>>() { }.getType());
    }

    public void setDictList(ArrayList<DictInfoBean> dictList) {
        write("dictList", dictList);
    }

    public CityMessageBean getCityMessage() {
        return read("cityMessage", CityMessageBean.class);
    }

    public void setCityMessage(CityMessageBean cityMessage) {
        write("cityMessage", cityMessage);
    }

    public boolean getHeadGuideShown() {
        // Defaults to false when the key was never stored.
        return prefs().getBoolean("headGuideShown", false);
    }

    public void setHeadGuideShown(boolean shown) {
        prefs().edit().putBoolean("headGuideShown", shown).apply();
    }

    public boolean getTakeOrderGuideShown() {
        return prefs().getBoolean("takeOrderGuideShown", false);
    }

    public void setTakeOrderGuideShown(boolean shown) {
        prefs().edit().putBoolean("takeOrderGuideShown", shown).apply();
    }

    public String getWebViewTestHost() {
        // Stored as a raw string rather than JSON; null when never set.
        return prefs().getString("webViewTestHost", null);
    }

    public void setWebViewTestHost(String host) {
        prefs().edit().putString("webViewTestHost", host).apply();
    }

    /** Logging out forgets everything of the account. */
    public void clear() {
        // Removes every key in this file, including the guide flags and the test host, not only
        // the account objects. AppFlags uses a separate file and is untouched.
        prefs().edit().clear().apply();
    }
}
