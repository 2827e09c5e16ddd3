package app.common.util.json;

import com.google.gson.Gson;

/**
 * The Gson the network layer parses answers with.
 */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
