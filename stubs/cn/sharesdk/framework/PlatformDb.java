// Stand-in for ShareSDK's PlatformDb (the SDK is not served): the authorized account's data,
// which stays empty as no authorization can succeed here.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String getToken() {
        return values.get("token");
    }

    public String get(String key) {
        return values.get(key);
    }
}
