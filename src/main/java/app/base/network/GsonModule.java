/*
 * Hands callers the one shared Gson that GsonHelper creates once and keeps.
 */
package app.base.network;

import app.common.util.json.GsonHelper;

import com.google.gson.Gson;

/**
 * Provides the app's Gson.
 */
public class GsonModule {

    public Gson getGson() {
        return GsonHelper.getGson();
    }
}
