// Stand-in for ShareSDK (the SDK is not served; WeChat is not installed here): hands out the
// platforms by name.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
