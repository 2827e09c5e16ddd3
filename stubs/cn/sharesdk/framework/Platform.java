// Stand-in for ShareSDK's Platform (the SDK is not served): the WeChat client is not installed
// here, so authorizing and sharing answer onError ("not installed") on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Whether the client app may be used to log in; there is no client here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        notInstalled(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        notInstalled(ACTION_SHARE);
    }

    private void notInstalled(int action) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(this, action, new IllegalStateException(name + " client is not installed")));
        }
    }

    /** What to share. */
    public static class ShareParams extends HashMap<String, Object> {
        public void setShareType(int shareType) {
            put("shareType", shareType);
        }

        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            put("imagePath", imagePath);
        }

        public void setWxUserName(String userName) {
            put("wxUserName", userName);
        }

        public void setWxPath(String path) {
            put("wxPath", path);
        }

        public void setWxMiniProgramType(int type) {
            put("wxMiniProgramType", type);
        }
    }
}
